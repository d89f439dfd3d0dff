/*
 * Draws the paintbrush item through a custom item renderer and adds a half-transparent tint in the
 * brush's dye colour when it has one. The model is looked up once. It is then drawn either once
 * plainly, or twice: a plain pass and then a pass through a TintedVertexConsumer wrapper that
 * carries the dye's RGB and an alpha of 0.5. Every pass uses the render type built from the
 * model's texture.
 */
package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.item.PaintbrushItem;
import fentario.item.renderer.AstridHoffersonArmorRenderer;

@OnlyIn(Dist.CLIENT)
public class PaintbrushItemRenderer extends BlockEntityWithoutLevelRenderer {
    public PaintbrushItemRenderer() {
        // Both parent constructor arguments are null; this class draws through the game's item
        // renderer instead.
        super(null, null);
    }

    public void m_108829_(ItemStack stack, ItemTransforms.TransformType transformType, PoseStack poseStack,
                          MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        ItemRenderer itemRenderer = Minecraft.m_91087_().m_91291_();
        BakedModel model = itemRenderer.m_174264_(stack, null, null, 0);
        
        poseStack.m_85836_();
        
        // A null result means the brush holds no dye and selects the plain branch below.
        DyeColor dyeColor = PaintbrushItem.getDyeColor(stack);
        
        if (dyeColor != null) {
            // Render base item first
            itemRenderer.m_115189_(model, stack, combinedLight, combinedOverlay, poseStack, buffer.m_6299_(RenderType.m_110473_(model.m_6160_().m_118414_().m_118330_())));
            
            // Then render color overlay with slight transparency
            float red = ((dyeColor.m_41071_() >> 16) & 0xFF) / 255.0F;
            // Each channel is one byte of the packed dye colour, shifted, masked and divided by
            // 255; for a packed 0xF9801D, red is 0xF9/255 ≈ 0.976, green 0x80/255 ≈ 0.502 and blue
            // 0x1D/255 ≈ 0.114.
            float green = ((dyeColor.m_41071_() >> 8) & 0xFF) / 255.0F;
            float blue = (dyeColor.m_41071_() & 0xFF) / 255.0F;
            float alpha = 0.5F; // Slightly transparent overlay
            
            // A buffer for the same render type is fetched again for the tinted pass.
            VertexConsumer vertex = buffer.m_6299_(
                RenderType.m_110473_(model.m_6160_().m_118414_().m_118330_())
            );
            // The same model, light and overlay as the base pass go through the wrapper, so the
            // tint covers exactly the base item's geometry.
            itemRenderer.m_115189_(model, stack, combinedLight, combinedOverlay, poseStack, new AstridHoffersonArmorRenderer.TintedVertexConsumer(vertex, red, green, blue, alpha));
        } else {
            // No color, just render normal item
            itemRenderer.m_115189_(model, stack, combinedLight, combinedOverlay, poseStack, buffer.m_6299_(RenderType.m_110473_(model.m_6160_().m_118414_().m_118330_())));
        }
        
        poseStack.m_85849_();
    }
}
