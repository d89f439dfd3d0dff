// Stand-in for Minecraft 1.18.2's model parts (the host, absent here): written from the mod's calls.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

/** A baked part: its boxes, its pose and its named children. Rendering draws nothing. */
public class ModelPart {
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;
    private float x, y, z, xRot, yRot, zRot;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Takes the pose the mesh gave this part (done when a layer is baked). */
    public void loadPose(PartPose pose) {
        x = pose.x;
        y = pose.y;
        z = pose.z;
        xRot = pose.xRot;
        yRot = pose.yRot;
        zRot = pose.zRot;
    }

    /** Moves the pose stack to this part's pivot and turns it by the part's rotation. */
    public void m_104299_(PoseStack poseStack) {
        poseStack.m_85837_(x / 16.0F, y / 16.0F, z / 16.0F);
        if (zRot != 0.0F) poseStack.m_85845_(Vector3f.f_122227_.m_122240_((float) Math.toDegrees(zRot)));
        if (yRot != 0.0F) poseStack.m_85845_(Vector3f.f_122225_.m_122240_((float) Math.toDegrees(yRot)));
        if (xRot != 0.0F) poseStack.m_85845_(Vector3f.f_122223_.m_122240_((float) Math.toDegrees(xRot)));
    }

    /** Drawing is a no-op. */
    public void m_104306_(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {}

    /** One box of a part, as the builder described it. */
    public static class Cube {
        final int texU, texV;
        final float x, y, z, width, height, depth, grow;
        final boolean mirror;

        public Cube(int texU, int texV, float x, float y, float z, float width, float height, float depth, float grow, boolean mirror) {
            this.texU = texU;
            this.texV = texV;
            this.x = x;
            this.y = y;
            this.z = z;
            this.width = width;
            this.height = height;
            this.depth = depth;
            this.grow = grow;
            this.mirror = mirror;
        }
    }
}
