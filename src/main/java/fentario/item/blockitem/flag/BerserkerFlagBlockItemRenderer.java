/*
 * Renders Berserker flag items with GeckoLib, first publishing each stack in a static field so the
 * model can choose a colour texture for that stack.
 */
package fentario.item.blockitem.flag;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class BerserkerFlagBlockItemRenderer extends GeoItemRenderer<BerserkerFlagBlockItem> {
	public BerserkerFlagBlockItemRenderer() {
		super(new BerserkerFlagBlockItemModel());
	}
	
	public static ItemStack currentItemStack;
	
	@Override
	public void m_108829_(ItemStack itemStack, ItemTransforms.TransformType transformType, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
		// Must come before the super call, because the model reads this field during that call's
		// drawing.
		currentItemStack = itemStack;
		super.m_108829_(itemStack, transformType, poseStack, buffer, packedLight, packedOverlay);
	}
}
