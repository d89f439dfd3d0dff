/*
 * Draws every tracked beam as a jagged chain of points between its current start and end,
 * positioned relative to the camera. The jitter is seeded from the beam's hash plus its age, so
 * the shape holds steady within a tick and changes when age advances. Each segment is drawn twice:
 * first a coloured pass whose green fades over the second half and whose width tapers, then a
 * white core at half width. Every segment is four quads around the segment line.
 */
package fentario.client.renderer.lightning;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Matrix4f;

import java.util.Random;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;

public class LightningBeamRenderer {
    
    /**
     * One Random is shared and reseeded per beam, so the jagged shape depends only on the seed and
     * not on earlier beams.
     */
    private static final Random random = new Random();
    
    public static void renderBeams(PoseStack poseStack, MultiBufferSource bufferSource, Vec3 cameraPos) {
        VertexConsumer buffer = bufferSource.m_6299_(ModRenderTypes.LIGHTNING_BEAM);
        
        for (LightningBeam beam : LightningBeamTracker.getActiveBeams()) {
            renderSingleBeam(beam, poseStack, buffer, cameraPos);
        }
    }
    
    private static void renderSingleBeam(LightningBeam beam, PoseStack poseStack, VertexConsumer buffer, Vec3 cameraPos) {
        // Both endpoints are taken relative to cameraPos before any vertices are emitted with the
        // pose matrix.
        Vec3 start = beam.getStart().m_82546_(cameraPos);
        Vec3 end = beam.getEnd().m_82546_(cameraPos);
        
        float alpha = beam.getAlpha();
        int r = (beam.color >> 16) & 0xFF;
        int g = (beam.color >> 8) & 0xFF;
        int b = beam.color & 0xFF;
        // Alpha as a byte. For example, a fade of 0.75 gives (int) 191.25 = 191.
        int a = (int)(alpha * 255);
        
        // Calculate segments for jagged lightning
        int segments = (int)(start.m_82554_(end) * 3);
        // Three segments per unit of start.m_82554_(end), floored and raised to at least 2 so
        // there is always a jittered middle point. For example, 0.4 gives 1, which becomes 2, and
        // 4.2 gives 12.
        if (segments < 2) segments = 2;
        
        Vec3[] points = new Vec3[segments + 1];
        points[0] = start;
        points[segments] = end;
        
        // Generate jagged points
        Vec3 diff = end.m_82546_(start);
        // The same beam and age always give the same seed, so repeated frames within one tick draw
        // the same shape.
        random.setSeed(beam.hashCode() + beam.age);
        
        for (int i = 1; i < segments; i++) {
            float progress = (float)i / segments;
            // The factor 1 - |0.5 - progress| is 1.0 at mid-beam and falls toward 0.5 near the
            // ends. With thickness 0.2 at progress 0.5 the scale is 0.12, so each axis moves
            // within ±0.06. points[0] and points[segments] are never offset.
            double offsetScale = 0.6 * beam.thickness * (1.0 - Math.abs(0.5 - progress));
            
            Vec3 basePoint = start.m_82549_(diff.m_82490_(progress));
            Vec3 offset = new Vec3(
                (random.nextDouble() - 0.5) * offsetScale,
                (random.nextDouble() - 0.5) * offsetScale,
                (random.nextDouble() - 0.5) * offsetScale
            );
            
            points[i] = basePoint.m_82549_(offset);
        }
        
        // Paired with m_85849_ at the end. The pose is only read in between, never changed.
        poseStack.m_85836_();
        Matrix4f matrix = poseStack.m_85850_().m_85861_();
        
        // Render multiple passes for glow effect
        for (int i = 0; i < segments; i++) {
            float progress = (float)i / segments;
            
            // Color gradient
            int segR = r;
            int segG = g;
            int segB = b;
            
            if (progress > 0.5f) {
                // Reduce green toward the end of the beam
                segG = (int)(g * (1.0f - (progress - 0.5f)));
            }
            
            // Width shrinks with the fade and tapers along the beam. With thickness 0.2 and alpha
            // 1, progress 0 gives 0.2 and progress 0.9 gives 0.2 × 0.73 = 0.146.
            float segWidth = beam.thickness * alpha * (1.0f - progress * 0.3f);
            
            // Draw thick line segment
            drawSegment(matrix, buffer, points[i], points[i + 1], segWidth, segR, segG, segB, a);
        }
        
        // Brighter core
        for (int i = 0; i < segments; i++) {
            float progress = (float)i / segments;
            // The core uses the same taper at half width, drawn white with the same alpha over the
            // coloured pass.
            float segWidth = beam.thickness * alpha * (1.0f - progress * 0.3f) * 0.5f;
            
            drawSegment(matrix, buffer, points[i], points[i + 1], segWidth, 255, 255, 255, a);
        }
        
        poseStack.m_85849_();
    }
    
    private static void drawSegment(Matrix4f matrix, VertexConsumer buffer,
                                   Vec3 p1, Vec3 p2, float width, int r, int g, int b, int a) {
        Vec3 vec = p2.m_82546_(p1);
        Vec3 up = new Vec3(0, 1, 0);
        
        // When the normalized direction's f_82480_ part exceeds 0.95 in size, the segment lies
        // nearly along (0,1,0), where crossing with it would give a near-zero vector. (1,0,0) is
        // used instead.
        if (Math.abs(vec.m_82541_().f_82480_) > 0.95) {
            up = new Vec3(1, 0, 0);
        }
        
        // right and the rebuilt up are perpendicular to the segment and to each other, each scaled
        // to width, so the four quads form a cross around the line.
        Vec3 right = vec.m_82537_(up).m_82541_().m_82490_(width);
        up = vec.m_82537_(right).m_82541_().m_82490_(width);
        
        // Draw a 3D ribbon
        addQuad(matrix, buffer, p1, p2, right, r, g, b, a);
        // Passing the negated offset emits the same quad with its vertex order reversed, so each
        // plane shows from both sides.
        addQuad(matrix, buffer, p1, p2, right.m_82490_(-1), r, g, b, a);
        addQuad(matrix, buffer, p1, p2, up, r, g, b, a);
        addQuad(matrix, buffer, p1, p2, up.m_82490_(-1), r, g, b, a);
    }
    
    /**
     * Emits four vertices p1+offset, p2+offset, p2-offset, p1-offset. This forms a flat quad
     * centred on the segment, 2 × offset wide, in one flat colour.
     */
    private static void addQuad(Matrix4f matrix, VertexConsumer buffer,
                               Vec3 p1, Vec3 p2, Vec3 offset, int r, int g, int b, int a) {
        buffer.m_85982_(matrix, (float)(p1.f_82479_ + offset.f_82479_), (float)(p1.f_82480_ + offset.f_82480_), (float)(p1.f_82481_ + offset.f_82481_)).m_6122_(r, g, b, a).m_5752_();
        buffer.m_85982_(matrix, (float)(p2.f_82479_ + offset.f_82479_), (float)(p2.f_82480_ + offset.f_82480_), (float)(p2.f_82481_ + offset.f_82481_)).m_6122_(r, g, b, a).m_5752_();
        buffer.m_85982_(matrix, (float)(p2.f_82479_ - offset.f_82479_), (float)(p2.f_82480_ - offset.f_82480_), (float)(p2.f_82481_ - offset.f_82481_)).m_6122_(r, g, b, a).m_5752_();
        buffer.m_85982_(matrix, (float)(p1.f_82479_ - offset.f_82479_), (float)(p1.f_82480_ - offset.f_82480_), (float)(p1.f_82481_ - offset.f_82481_)).m_6122_(r, g, b, a).m_5752_();
    }
}
