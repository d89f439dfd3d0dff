/*
 * Builds a sagging rope as 16 straight pieces between two stored points. setPositions must be
 * called first, because renderToBuffer returns without drawing while either point is null. Each
 * point is a straight step from start toward end, less a sine-shaped dip. It is made relative to
 * start, and each piece sends its two end vertices with the given colour.
 */
package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;

import net.minecraft.world.phys.Vec3;

public class RopeModel {
    private Vec3 start;
    private Vec3 end;
    
    /**
     * The hook position becomes the start and the player position the end; the references are
     * stored as given.
     */
    public void setPositions(Vec3 hookPos, Vec3 playerPos) {
        this.start = hookPos;
        this.end = playerPos;
    }
    
    public void renderToBuffer(PoseStack poseStack, VertexConsumer buffer, int light, int overlay, 
                              float red, float green, float blue, float alpha) {
        if (start == null || end == null) {
            return;
        }
        
        // Get the transformation matrix
        Matrix4f matrix = poseStack.m_85850_().m_85861_();
        
        // Calculate vector from start to end
        int segments = 16;
        // dx, dy and dz are the step per piece; a start x of 0 and an end x of 8 give dx 0.5.
        double dx = (end.f_82479_ - start.f_82479_) / segments;
        double dy = (end.f_82480_ - start.f_82480_) / segments;
        double dz = (end.f_82481_ - start.f_82481_) / segments;
        
        // Create a slight curve using gravity
        double gravity = 0.05;
        // The zero start values match point 0, which is always the origin once start is
        // subtracted, since the sine term is 0 at i=0.
        float lastX = 0;
        float lastY = 0;
        float lastZ = 0;
        
        for (int i = 0; i <= segments; i++) {
            // Calculate point position with slight curve
            double x = start.f_82479_ + dx * i;
            // The dip is gravity times sin(pi*i/16): zero at both ends and deepest, 0.05 below the
            // straight line, at i=8.
            double y = start.f_82480_ + dy * i - (gravity * Math.sin(Math.PI * ((double) i / segments)));
            double z = start.f_82481_ + dz * i;
            
            // Make coordinates relative to the starting point for rendering
            float px = (float)(x - start.f_82479_);
            // Points are relative to start, so the matrix must already place the origin at the
            // start point for the rope to appear in the right place.
            float py = (float)(y - start.f_82480_);
            float pz = (float)(z - start.f_82481_);
            
            // Point 0 only seeds the previous point; pieces start at i=1, giving 16 pieces and 32
            // vertices from 17 points.
            if (i > 0) {
                buffer.m_85982_(matrix, lastX, lastY, lastZ).m_85950_(red, green, blue, alpha).m_5752_();
                buffer.m_85982_(matrix, px, py, pz).m_85950_(red, green, blue, alpha).m_5752_();
            }
            
            lastX = px;
            lastY = py;
            lastZ = pz;
        }
    }
}
