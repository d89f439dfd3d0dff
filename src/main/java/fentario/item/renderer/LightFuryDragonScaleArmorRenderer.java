/*
 * Renders LightFuryDragonScaleArmorItem through GeckoLib's armor renderer with two passes per
 * m_7695_ call. The first draws the base model, tinted by the stack's dye color when present. The
 * second draws an untinted overlay in its own buffer. Texture choice uses only two flags, whether
 * the stack is dyed and whether entity.m_21255_() is true, giving four base paths and two overlay
 * paths.
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import fentario.item.LightFuryDragonScaleArmorItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class LightFuryDragonScaleArmorRenderer extends GeoArmorRenderer<LightFuryDragonScaleArmorItem> {
	/**
	 * Bone names must match groups in the lightfury geo model loaded by
	 * LightFuryDragonScaleArmorModel.
	 */
	public LightFuryDragonScaleArmorRenderer() {
		super(new LightFuryDragonScaleArmorModel());
		this.headBone = "armorHead";
		this.bodyBone = "armorBody";
		this.rightArmBone = "armorRightArm";
		this.leftArmBone = "armorLeftArm";
		this.rightLegBone = "armorRightLeg";
		this.leftLegBone = "armorLeftLeg";
		this.rightBootBone = "armorRightBoot";
		this.leftBootBone = "armorLeftBoot";
	}

	@Override
	public ResourceLocation getTextureLocation(LightFuryDragonScaleArmorItem instance) {
		LivingEntity entity = getCurrentEntity();
		// Prefers the itemStack field and falls back to the entity's armorSlot. The stack can
		// still be null, which counts as undyed.
		ItemStack stack = this.itemStack;
		if (stack == null && entity != null && this.armorSlot != null) {
			stack = entity.m_6844_(this.armorSlot);
		}
		boolean isFly = entity != null && entity.m_21255_();
		boolean isDyed = stack != null && LightFuryDragonScaleArmorItem.hasColor(stack);

		// For example, a dyed stack on an entity with the flag set gives
		// light_fury_armor_fly_dyed.png, while undyed with the flag clear gives
		// light_fury_armor.png.
		String texturePath;
		if (isDyed) {
			texturePath = isFly ? "textures/models/armor/lightfury/light_fury_armor_fly_dyed.png"
					: "textures/models/armor/lightfury/light_fury_armor_dyed.png";
		} else {
			texturePath = isFly ? "textures/models/armor/lightfury/light_fury_armor_fly.png"
					: "textures/models/armor/lightfury/light_fury_armor.png";
		}
		return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
	}

/**
 * Depends only on the entity flag, not on the stack or its dye. With no entity bound it stays the
 * default overlay.
 */
public ResourceLocation getOverlayTextureLocation() {
		LivingEntity entity = getCurrentEntity();
		String texture = "textures/models/armor/lightfury/light_fury_armor_overlay.png";
		if (entity != null && entity.m_21255_()) {
			texture = "textures/models/armor/lightfury/light_fury_armor_fly_overlay.png";
		}
		return new ResourceLocation("rise_of_the_pkg_islands", texture);
	}

	/**
	 * The base pass comes first, then the overlay pass with the same pose and light. The red,
	 * green and blue arguments are replaced by 1f, so only the tint wrapper colors the base.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
			float green, float blue, float alpha) {
		ItemStack stack = this.itemStack;
		if (stack == null && this.getCurrentEntity() != null && this.armorSlot != null) {
			stack = this.getCurrentEntity().m_6844_(this.armorSlot);
		}
		
		boolean isDyed = stack != null && LightFuryDragonScaleArmorItem.hasColor(stack);
		if (isDyed) {
			int color = LightFuryDragonScaleArmorItem.getItemColor(stack);
			// Unpacks 0xRRGGBB into factors from 0 to 1. For example, 0xFF8000 gives r=1.0, g of
			// about 0.502 and b=0.
			float r = (color >> 16 & 255) / 255.0F;
			float g = (color >> 8 & 255) / 255.0F;
			float b = (color & 255) / 255.0F;
			// The render alpha also becomes the wrapper's alpha factor, so each vertex alpha is
			// scaled by it.
			VertexConsumer tintedBuffer = new LightFuryDragonScaleArmorRenderer.TintedVertexConsumer(buffer, r, g, b,
					alpha);
			super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1f, 1f, 1f, alpha);
		} else {
			super.m_7695_(poseStack, buffer, packedLight, packedOverlay, 1f, 1f, 1f, alpha);
		}

		// The overlay is drawn into a separate buffer for its own texture, so the dye tint never
		// reaches it.
		ResourceLocation overlayTexture = this.getOverlayTextureLocation();
		VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_()
				.m_6299_(RenderType.m_110431_(overlayTexture));
		super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1f, 1f, 1f, alpha);
	}

	/**
	 * Inherited entityLiving. It may be null, and each caller checks for that.
	 */
	private LivingEntity getCurrentEntity() {
		return entityLiving;
	}

	/**
	 * Color-scaling wrapper: color calls multiply each channel by a fixed factor, and every other
	 * call goes unchanged to the delegate, with chaining calls returning this.
	 */
	private static class TintedVertexConsumer implements VertexConsumer {
		private final VertexConsumer delegate;
		private final float r;
		private final float g;
		private final float b;
		private final float a;

		public TintedVertexConsumer(VertexConsumer delegate, float r, float g, float b, float a) {
			this.delegate = delegate;
			this.r = r;
			this.g = g;
			this.b = b;
			this.a = a;
		}

		@Override
		public VertexConsumer m_5483_(double x, double y, double z) {
			delegate.m_5483_(x, y, z);
			return this;
		}

		@Override
		public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
			// For example, green 255 with the g factor from 0x80 gives 128, and a zero factor
			// always yields 0.
			int finalR = (int) ((red / 255.0f) * this.r * 255.0f);
			int finalG = (int) ((green / 255.0f) * this.g * 255.0f);
			int finalB = (int) ((blue / 255.0f) * this.b * 255.0f);
			int finalA = (int) ((alpha / 255.0f) * this.a * 255.0f);
			delegate.m_6122_(finalR, finalG, finalB, finalA);
			return this;
		}

		@Override
		public VertexConsumer m_7421_(float u, float v) {
			delegate.m_7421_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_7122_(int u, int v) {
			delegate.m_7122_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_7120_(int u, int v) {
			delegate.m_7120_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_5601_(float x, float y, float z) {
			delegate.m_5601_(x, y, z);
			return this;
		}

		@Override
		public void m_5752_() {
			delegate.m_5752_();
		}

		@Override
		public void m_142461_(int red, int green, int blue, int alpha) {
			// Same scaling for the void color call, which returns nothing to chain.
			int finalR = (int) ((red / 255.0f) * this.r * 255.0f);
			int finalG = (int) ((green / 255.0f) * this.g * 255.0f);
			int finalB = (int) ((blue / 255.0f) * this.b * 255.0f);
			int finalA = (int) ((alpha / 255.0f) * this.a * 255.0f);
			delegate.m_142461_(finalR, finalG, finalB, finalA);
		}

		@Override
		public void m_141991_() {
			delegate.m_141991_();
		}
	}
}
