package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

import fentario.block.entity.YaknogBarrelEntity;
import fentario.init.FentaRioModItems;

/**
 * Custom BlockEntityRenderer for the YaknogBarrel that renders the empty mug
 * and yaknog items placed in the barrel.
 */
public class YaknogBarrelRenderer implements BlockEntityRenderer<YaknogBarrelEntity> {

    /**
     * The context is never read; this renderer builds nothing from it.
     */
    public YaknogBarrelRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void m_6922_(YaknogBarrelEntity blockEntity, float partialTicks, PoseStack poseStack,
            MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // The barrel's facing, read from its block state, picks which side of the block the items
        // are drawn on.
        Direction facing = blockEntity.m_58900_().m_61143_(BlockStateProperties.f_61374_);
        ItemStack stack;

        // Slot 4 is drawn only when it holds the empty mug item. Anything else in that slot is not
        // shown.
        stack = blockEntity.getInventory().getStackInSlot(4);
        if (stack.m_41720_() == FentaRioModItems.EMPTY_MUG.get()) {
            renderItem(poseStack, buffer, stack, facing, combinedLight, combinedOverlay);
        }

        // Slot 5 is drawn only when it holds the yaknog item. Both slots go through the same
        // placement in renderItem.
        stack = blockEntity.getInventory().getStackInSlot(5);
        if (stack.m_41720_() == FentaRioModItems.YAKNOG.get()) {
            renderItem(poseStack, buffer, stack, facing, combinedLight, combinedOverlay);
        }
    }

    /**
     * Draws one stack just outside the barrel's front face. It saves the pose first and restores
     * it at the end, so this item's offsets do not carry into the next call.
     */
    private void renderItem(PoseStack poseStack, MultiBufferSource buffer, ItemStack stack, 
            Direction facing, int combinedLight, int combinedOverlay) {
        // This is paired with the restore on the last line of the method. Removing either one
        // would shift every later draw in this frame.
        poseStack.m_85836_();
        
        // Position items on the front of the barrel
        switch (facing) {
            // Block-local coordinates run from 0 to 1, so -0.2 or 1.2 puts the item 0.2 of a block
            // beyond the facing side.
            case NORTH:
                poseStack.m_85837_(0.5, 0.25, -0.2); // Center horizontally, in front of the face
                break;
            case SOUTH:
                poseStack.m_85837_(0.5, 0.25, 1.2); // Center horizontally, in front of the face
                break;
            case EAST:
                poseStack.m_85837_(1.2, 0.25, 0.5); // Center horizontally, in front of the face
                break;
            case WEST:
                poseStack.m_85837_(-0.2, 0.25, 0.5); // Center horizontally, in front of the face
                break;
            default:
                // Default to south
                poseStack.m_85837_(0.5, 0.25, 1.3);
                break;
        }
        
        // Uniform scale of three quarters. Because it is uniform, it gives the same result before
        // or after the rotation.
        poseStack.m_85841_(0.75F, 0.75F, 0.75F);
        
        // Rotate to face outward from the barrel
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(facing.m_122435_()));
        
        // The FIXED transform draws the stack as it appears in an item frame. The caller's light
        // and overlay values pass straight through.
        Minecraft.m_91087_().m_91291_().m_174269_(stack, 
            net.minecraft.client.renderer.block.model.ItemTransforms.TransformType.FIXED, 
            combinedLight, combinedOverlay, poseStack, buffer, 0);
        poseStack.m_85849_();
    }
}
