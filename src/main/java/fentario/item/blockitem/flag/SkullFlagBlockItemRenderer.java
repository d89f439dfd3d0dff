/*
 * Renders the skull flag item through GeckoLib and keeps, in a static field, the stack being
 * drawn, so SkullFlagBlockItemModel can choose its texture.
 */
package fentario.item.blockitem.flag;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class SkullFlagBlockItemRenderer extends GeoItemRenderer<SkullFlagBlockItem> {
	/**
	 * Static and shared by every renderer instance, and it holds whichever stack was passed to
	 * m_108829_ last.
	 */
	public static ItemStack currentItemStack;

	public SkullFlagBlockItemRenderer() {
		super(new SkullFlagBlockItemModel());
	}

	@Override
	public void m_108829_(ItemStack itemStack, ItemTransforms.TransformType transformType, PoseStack poseStack, MultiBufferSource buffer, int packedLight, int packedOverlay) {
		// Assigned before the super call, so a texture lookup made during that call sees this
		// stack rather than the one drawn before it.
		currentItemStack = itemStack;
		super.m_108829_(itemStack, transformType, poseStack, buffer, packedLight, packedOverlay);
	}
}
