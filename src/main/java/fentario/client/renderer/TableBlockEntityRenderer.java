/*
 * Draws each non-empty slot of a table as a small item on its top, in rows of three, turned to
 * match the block's facing. Each slot index becomes a row and a column, and those become a
 * block-local x and z. The item is then translated, scaled to 0.4, turned by the facing and laid
 * flat, and drawn with the light passed in.
 */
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

import fentario.block.entity.TableEntity;

public class TableBlockEntityRenderer implements BlockEntityRenderer<TableEntity> {
    public TableBlockEntityRenderer(BlockEntityRendererProvider.Context context) {}

    @Override
    public void m_6922_(TableEntity entity, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        
        // Read once per frame from the block state and reused for every slot.
        Direction facing = entity.m_58900_().m_61143_(BlockStateProperties.f_61374_);
        
        // Render each slot's item
        for (int i = 0; i < entity.m_6643_(); i++) {
            ItemStack stack = entity.m_8020_(i);
            if (!stack.m_41619_()) {
                poseStack.m_85836_();

                // Calculate position for each slot (three per row)
                double row = (double)(i / 3);
                // Integer division and remainder split the index: slot 4 gives row 1 and column 1,
                // slot 5 gives row 1 and column 2.
                double col = (double)(i % 3);
                
                // Place the items in each cell
                double x = 0.2 + (col * 0.30);
                // Columns step 0.30 from x 0.2 and rows step 0.45 from z 0.25, so slot 4 lands at
                // (0.5, 0.70); a third row would start at z 1.15, beyond the block's 0 to 1 span.
                double z = 0.25 + (row * 0.45);
                
                // 1.01 sits just above y 1.0, the block's top.
                poseStack.m_85837_(x, 1.01D, z);
                poseStack.m_85841_(0.4F, 0.4F, 0.4F);
                
                // Apply rotation based on block facing
                float angle = -facing.m_122435_();
                // The translation comes before the turns, so slot positions stay the same for
                // every facing and only each item turns in place, by the negated facing angle.
                poseStack.m_85845_(Vector3f.f_122225_.m_122240_(angle));
                poseStack.m_85845_(Vector3f.f_122223_.m_122240_(90F));
                
                Minecraft.m_91087_().m_91291_().m_174269_(
                    stack, ItemTransforms.TransformType.FIXED, combinedLight, combinedOverlay,
                    poseStack, buffer, 0);
                
                poseStack.m_85849_();
            }
        }
    }
}
