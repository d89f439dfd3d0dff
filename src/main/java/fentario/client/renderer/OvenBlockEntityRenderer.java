/*
 * Draws up to four items from the oven's inventory on its top face, one per quarter, and now and
 * then spawns a particle above each drawn item. For each of inventory slots 16 to 19 the render
 * method turns the slot index into an X/Z offset from the block centre, transforms the pose stack,
 * draws the stack and closes the pose block before the next slot. The one static Random is shared
 * by every instance of this renderer.
 */
package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.block.entity.OvenBlockEntity;

@OnlyIn(Dist.CLIENT)
public class OvenBlockEntityRenderer implements BlockEntityRenderer<OvenBlockEntity> {
    /**
     * Shared by all oven renderers and used only for the one-in-five particle roll.
     */
    private static final Random random = new Random();

    public OvenBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(OvenBlockEntity entity, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        
        // Render items on top of each section
        for (int i = 0; i < 4; i++) {
            // The four top items live in slots 16 to 19, so i maps 0 to 16 and 3 to 19; lower
            // slots are never drawn here.
            ItemStack stack = entity.getInventory().getStackInSlot(16 + i);
            // A slot that fails this check gets no transform, no draw and no particle.
            if (!stack.m_41619_()) {
                poseStack.m_85836_();
                
                // Position for each section
                double offsetX = (i == 0 || i == 1) ? 0.2 : -0.2;
                // i=0 gives (+0.2, +0.2), i=1 (+0.2, -0.2), i=2 (-0.2, +0.2) and i=3 (-0.2, -0.2),
                // so each item sits in its own quarter around the centre.
                double offsetZ = (i == 0 || i == 2) ? 0.2 : -0.2;
                
                // 0.5 centres the offsets in the block and 1.0 lifts the item to the top face;
                // slot 16 lands at (0.7, 1.0, 0.7) in block-local space.
                poseStack.m_85837_(0.5 + offsetX, 1.0, 0.5 + offsetZ);
                poseStack.m_85841_(0.5625F, 0.5625F, 0.5625F);
                poseStack.m_85845_(Vector3f.f_122223_.m_122240_(90F));
                
                // Render the item
                int light = LevelRenderer.m_109541_(entity.m_58904_(), 
                    entity.m_58899_().m_7494_());
                
                // Uses the light computed just above rather than the combinedLight passed in.
                Minecraft.m_91087_().m_91291_().m_174269_(
                    stack, ItemTransforms.TransformType.GROUND, light, combinedOverlay,
                    poseStack, buffer, 0);
                
                // Occasionally spawn particles above items in the oven
                if (random.nextInt(5) == 0) {
                    // This runs inside the render call, so the particle rate follows the frame
                    // rate: about one frame in five for each non-empty slot. The spawn point
                    // matches the item's x and z in world coordinates, 0.1 above the item height,
                    // with an upward speed of 0.02.
                    entity.m_58904_().m_7106_(
                        ParticleTypes.f_123777_,
                        entity.m_58899_().m_123341_() + 0.5 + offsetX,
                        entity.m_58899_().m_123342_() + 1.1,
                        entity.m_58899_().m_123343_() + 0.5 + offsetZ,
                        0, 0.02, 0
                    );
                }
                
                // Closes the pose block opened for this slot, so the next slot starts from the
                // untouched stack.
                poseStack.m_85849_();
            }
        }
    }
}
