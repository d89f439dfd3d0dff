/*
 * Draws the one blade stack held by the stand as a ground-type item and has no model of its own,
 * since the constructor keeps nothing from the context. Each call centres on the block in x and z,
 * yaws by the FACING property, shifts and tilts the blade, scales it to 0.65 and hands it to
 * Minecraft's item renderer with a seed of 0.
 */
package fentario.client.renderer.blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

import fentario.block.HooliganBladeStand;
import fentario.block.entity.HooliganBladeStandEntity;

public class HooliganBladeStandRenderer implements BlockEntityRenderer<HooliganBladeStandEntity> {
    public HooliganBladeStandRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(HooliganBladeStandEntity entity, float partialTick, PoseStack poseStack, MultiBufferSource buffer,
                        int packedLight, int packedOverlay) {
        ItemStack blade = entity.getBlade();
        if (blade.m_41619_()) return; // No rendering if no blade

        poseStack.m_85836_();
        poseStack.m_85837_(0.5, 0.0, 0.5); // Center on block

        // Get facing direction
        Direction facing = entity.m_58900_().m_61143_(HooliganBladeStand.FACING);
        // The angles differ from the shelf renderer's, because here NORTH is 0 and SOUTH is 180.
        // UP and DOWN fall to 0.
        float rotation = switch (facing) {
            case NORTH -> 0.0f;
            case EAST -> 90.0f;
            case SOUTH -> 180.0f;
            case WEST -> 270.0f;
            default -> 0.0f;
        };

        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotation)); // Rotate horizontally
        // This shift comes after the yaw, so its direction turns with the facing.
        poseStack.m_85837_(0.1, 0.1, 0.0); // Shift 0.1 along X and Y
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(35.0f)); // Tilt 35 degrees around Z
        // The scale comes last among the transforms, so the 0.1 shifts above stay in full block
        // units and only the blade itself shrinks.
        poseStack.m_85841_(0.65f, 0.65f, 0.65f);

        // Render blade as 3D item
        Minecraft.m_91087_().m_91291_().m_174269_(
                blade,
                ItemTransforms.TransformType.GROUND,
                packedLight,
                OverlayTexture.f_118083_,
                poseStack,
                buffer,
                0
        );

        poseStack.m_85849_();
    }
}
