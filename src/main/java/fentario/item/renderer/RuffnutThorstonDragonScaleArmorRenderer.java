/*
 * Renders RuffnutThorstonDragonScaleArmorItem in two GeckoLib passes per m_7695_ call. The first
 * is a base pass, tinted by the stack's dye color when present. The second is an untinted overlay
 * pass in its own buffer. getArmorItemStack gives the texture and render methods one shared stack
 * lookup that never returns null. Textures depend only on dye and on entity.m_21255_().
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import fentario.item.RuffnutThorstonDragonScaleArmorItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class RuffnutThorstonDragonScaleArmorRenderer extends GeoArmorRenderer<RuffnutThorstonDragonScaleArmorItem> {
	public RuffnutThorstonDragonScaleArmorRenderer() {
		super(new RuffnutThorstonDragonScaleArmorModel());
		// Bone names must match the groups in the ruffnut geo model loaded by
		// RuffnutThorstonDragonScaleArmorModel.
		this.headBone = "armorHead";
		this.bodyBone = "armorBody";
		this.rightArmBone = "armorRightArm";
		this.leftArmBone = "armorLeftArm";
		this.rightLegBone = "armorRightLeg";
		this.leftLegBone = "armorLeftLeg";
		this.rightBootBone = "armorRightBoot";
		this.leftBootBone = "armorLeftBoot";
	}

	/**
	 * Prefers the itemStack field, then the entity's armorSlot. If both give null it returns the
	 * empty ItemStack.f_41583_, so callers test m_41619_() rather than null.
	 */
	private ItemStack getArmorItemStack() {
		ItemStack stack = this.itemStack;
		if (stack == null && getCurrentEntity() != null && this.armorSlot != null) {
			stack = getCurrentEntity().m_6844_(this.armorSlot);
		}
		return stack != null ? stack : ItemStack.f_41583_;
	}

	@Override
	public ResourceLocation getTextureLocation(RuffnutThorstonDragonScaleArmorItem instance) {
		LivingEntity entity = getCurrentEntity();
		ItemStack stack = getArmorItemStack();
		boolean isFly = entity != null && entity.m_21255_();
		// A stack for which m_41619_() is true counts as undyed, and hasColor is not called for
		// it.
		boolean isDyed = !stack.m_41619_() && RuffnutThorstonDragonScaleArmorItem.hasColor(stack);

		// For example, dyed with the flag set gives ruffnut_dragonarmor_fly_dyed.png under
		// armor/nutts, while undyed with the flag clear gives ruffnut_dragonarmor.png.
		String texturePath;
		if (isDyed) {
			texturePath = isFly ? "textures/models/armor/nutts/ruffnut_dragonarmor_fly_dyed.png"
					: "textures/models/armor/nutts/ruffnut_dragonarmor_dyed.png";
		} else {
			texturePath = isFly ? "textures/models/armor/nutts/ruffnut_dragonarmor_fly.png"
					: "textures/models/armor/nutts/ruffnut_dragonarmor.png";
		}
		return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
	}

	/**
	 * The overlay depends only on the entity flag, never on dye. With no entity bound it stays the
	 * default overlay.
	 */
	public ResourceLocation getOverlayTextureLocation() {
		LivingEntity entity = getCurrentEntity();
		String texture = "textures/models/armor/nutts/ruffnut_dragonarmor_overlay.png";
		if (entity != null && entity.m_21255_()) {
			texture = "textures/models/armor/nutts/ruffnut_dragonarmor_fly_overlay.png";
		}
		return new ResourceLocation("rise_of_the_pkg_islands", texture);
	}

	/**
	 * The base pass comes first, then the overlay pass with the same pose. The incoming red, green
	 * and blue are replaced by 1.0, so only the tint wrapper colors the base.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
			float green, float blue, float alpha) {
		ItemStack stack = getArmorItemStack();
		boolean isDyed = !stack.m_41619_() && RuffnutThorstonDragonScaleArmorItem.hasColor(stack);

		if (isDyed) {
			int color = RuffnutThorstonDragonScaleArmorItem.getItemColor(stack);
			// Unpacks 0xRRGGBB. For example, 0x00FF00 gives r=0, g=1.0 and b=0, which zeroes the
			// red and blue of every base vertex.
			float r = (color >> 16 & 255) / 255.0F;
			float g = (color >> 8 & 255) / 255.0F;
			float b = (color & 255) / 255.0F;
			// The render alpha also becomes the wrapper's alpha factor.
			VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
			super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
		} else {
			super.m_7695_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
		}

		// A separate buffer for the overlay texture, so the tint never reaches it.
		ResourceLocation overlayTexture = getOverlayTextureLocation();
		VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_()
				.m_6299_(RenderType.m_110431_(overlayTexture));
		super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
	}

	private LivingEntity getCurrentEntity() {
		return entityLiving;
	}

	/**
	 * Color-scaling VertexConsumer wrapper: each color call multiplies channels by fixed factors.
	 * All other calls go unchanged to the delegate, and chaining calls return this so the chain
	 * stays wrapped.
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
			// For example, red 255 with r=0 gives 0, and blue 255 with b=1.0 gives 255.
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
