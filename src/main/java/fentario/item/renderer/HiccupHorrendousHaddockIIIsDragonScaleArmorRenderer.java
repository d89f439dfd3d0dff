/*
 * Renders HiccupHorrendousHaddockIIIsDragonScaleArmorItem through GeckoLib's armor renderer,
 * choosing textures from three flags: whether the stack is dyed, whether entity.m_21255_() is
 * true, and whether the item's mask state is 1. Each m_7695_ call passes the model to the
 * inherited m_7695_ twice with one pose. The first pass goes into the given buffer, wrapped by
 * TintedVertexConsumer when dyed. The second is untinted, into a buffer for the texture from
 * getOverlayTextureLocation. The texture methods read the inherited entityLiving, itemStack and
 * armorSlot fields, so their results depend on what those hold at call time.
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import fentario.item.HiccupHorrendousHaddockIIIsDragonScaleArmorItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class HiccupHorrendousHaddockIIIsDragonScaleArmorRenderer
		extends GeoArmorRenderer<HiccupHorrendousHaddockIIIsDragonScaleArmorItem> {
	/**
	 * Each bone field names a group in the loaded geo model that follows the matching body part,
	 * so these strings must equal bone names in that model file.
	 */
	public HiccupHorrendousHaddockIIIsDragonScaleArmorRenderer() {
		super(new HiccupHorrendousHaddockIIIsDragonScaleArmorModel());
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
	public ResourceLocation getTextureLocation(HiccupHorrendousHaddockIIIsDragonScaleArmorItem instance) {
		LivingEntity entity = this.getCurrentEntity();
		// With an entity bound, the stack is read through entity.m_6844_ using the slot from
		// instance.m_40402_(). Without one, the renderer's itemStack field is used.
		ItemStack stack = entity != null ? entity.m_6844_(instance.m_40402_()) : this.itemStack;
		// Second try, with this.armorSlot, when the first lookup gave null.
		if (stack == null && entity != null && this.armorSlot != null) {
			stack = entity.m_6844_(this.armorSlot);
		}

		boolean isDyed = stack != null && HiccupHorrendousHaddockIIIsDragonScaleArmorItem.hasColor(stack);
		boolean isFly = entity != null && entity.m_21255_();
		// Mask state is read only when an entity is bound and the stack holds this item type. Any
		// state other than 1 counts as closed.
		boolean isOpen = false;
		if (entity != null && stack != null
				&& stack.m_41720_() instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem hiccupItem) {
			isOpen = hiccupItem.getMaskState(stack) == 1;
		}

		// The three flags pick one of eight paths: dyed, open and flying gives
		// hiccup_dragonarmor_open_fly_dyed.png, while none of them gives plain
		// hiccup_dragonarmor.png.
		String texture;
		if (isDyed) {
			if (isOpen) {
				texture = isFly ? "textures/models/armor/hiccup/hiccup_dragonarmor_open_fly_dyed.png"
						: "textures/models/armor/hiccup/hiccup_dragonarmor_open_dyed.png";
			} else {
				texture = isFly ? "textures/models/armor/hiccup/hiccup_dragonarmor_fly_dyed.png"
						: "textures/models/armor/hiccup/hiccup_dragonarmor_dyed.png";
			}
		} else {
			if (isOpen) {
				texture = isFly ? "textures/models/armor/hiccup/hiccup_dragonarmor_open_fly.png"
						: "textures/models/armor/hiccup/hiccup_dragonarmor_open.png";
			} else {
				texture = isFly ? "textures/models/armor/hiccup/hiccup_dragonarmor_fly.png"
						: "textures/models/armor/hiccup/hiccup_dragonarmor.png";
			}
		}

		return new ResourceLocation("rise_of_the_pkg_islands", texture);
	}

	/**
	 * Chooses the texture for the untinted second pass. Mask state 1 gives an open variant, a set
	 * entity flag gives a fly variant, and with neither the default overlay stays. Dye never
	 * affects the choice.
	 */
	public ResourceLocation getOverlayTextureLocation() {
		LivingEntity entity = this.getCurrentEntity();
		// Reads only this.armorSlot, not itemStack. With no entity or slot it falls back to the
		// empty ItemStack.f_41583_, so m_41720_() is never called on null.
		ItemStack stack = entity != null && this.armorSlot != null ? entity.m_6844_(this.armorSlot) : ItemStack.f_41583_;
		String texture = "textures/models/armor/hiccup/hiccup_dragonarmor_overlay.png";
		if (entity != null && stack.m_41720_()instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem hiccupItem) {
			int maskState = hiccupItem.getMaskState(stack);
			if (maskState == 1) {
				texture = entity.m_21255_()
						? "textures/models/armor/hiccup/hiccup_dragonarmor_open_fly_overlay.png"
						: "textures/models/armor/hiccup/hiccup_dragonarmor_open_overlay.png";
			} else if (entity.m_21255_()) {
				texture = "textures/models/armor/hiccup/hiccup_dragonarmor_fly_overlay.png";
			}
		}

		return new ResourceLocation("rise_of_the_pkg_islands", texture);
	}

	/**
	 * The incoming red, green and blue are replaced by 1.0 in both passes, so base color comes
	 * only from the tint wrapper.
	 */
	@Override
	public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red,
			float green, float blue, float alpha) {
		// Unlike getTextureLocation, this prefers the itemStack field and reads the entity's
		// armorSlot only when that field is null.
		ItemStack stack = this.itemStack;
		if (stack == null && this.getCurrentEntity() != null && this.armorSlot != null) {
			stack = this.getCurrentEntity().m_6844_(this.armorSlot);
		}

		boolean isDyed = stack != null && HiccupHorrendousHaddockIIIsDragonScaleArmorItem.hasColor(stack);
		if (isDyed) {
			int color = HiccupHorrendousHaddockIIIsDragonScaleArmorItem.getItemColor(stack);
			// Unpacks a 0xRRGGBB int into factors from 0 to 1. For example, 0x3366FF gives r=0.2,
			// g=0.4 and b=1.0.
			float r = (color >> 16 & 255) / 255.0F;
			float g = (color >> 8 & 255) / 255.0F;
			float b = (color & 255) / 255.0F;
			VertexConsumer tintedBuffer = new HiccupHorrendousHaddockIIIsDragonScaleArmorRenderer.TintedVertexConsumer(
					buffer, r, g, b, alpha);
			super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F,
					alpha);
		} else {
			super.m_7695_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
		}

		// The overlay goes into a separate buffer fetched for its own texture, not the tinted one,
		// so the dye never colors it.
		ResourceLocation overlayTexture = this.getOverlayTextureLocation();
		VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_()
				.m_6299_(RenderType.m_110431_(overlayTexture));
		super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
	}

	/**
	 * Returns the inherited entityLiving field, which can be null. Each caller here checks it
	 * before use.
	 */
	private LivingEntity getCurrentEntity() {
		return this.entityLiving;
	}

	/**
	 * Wraps a VertexConsumer and scales every vertex color by fixed r, g, b and a factors. All
	 * other calls are forwarded unchanged, and the chaining ones return this so later calls in a
	 * chain still go through the wrapper.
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
			this.delegate.m_5483_(x, y, z);
			return this;
		}

		@Override
		public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
			// Each 0 to 255 channel is multiplied by its factor and truncated. For example, red
			// 255 with r=0.4 gives 102.
			int finalR = (int) (red / 255.0F * this.r * 255.0F);
			int finalG = (int) (green / 255.0F * this.g * 255.0F);
			int finalB = (int) (blue / 255.0F * this.b * 255.0F);
			int finalA = (int) (alpha / 255.0F * this.a * 255.0F);
			this.delegate.m_6122_(finalR, finalG, finalB, finalA);
			return this;
		}

		@Override
		public VertexConsumer m_7421_(float u, float v) {
			this.delegate.m_7421_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_7122_(int u, int v) {
			this.delegate.m_7122_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_7120_(int u, int v) {
			this.delegate.m_7120_(u, v);
			return this;
		}

		@Override
		public VertexConsumer m_5601_(float x, float y, float z) {
			this.delegate.m_5601_(x, y, z);
			return this;
		}

		@Override
		public void m_5752_() {
			this.delegate.m_5752_();
		}

		/**
		 * Same per-channel scaling for the void four-int color call.
		 */
		@Override
		public void m_142461_(int red, int green, int blue, int alpha) {
			int finalR = (int) (red / 255.0F * this.r * 255.0F);
			int finalG = (int) (green / 255.0F * this.g * 255.0F);
			int finalB = (int) (blue / 255.0F * this.b * 255.0F);
			int finalA = (int) (alpha / 255.0F * this.a * 255.0F);
			this.delegate.m_142461_(finalR, finalG, finalB, finalA);
		}

		@Override
		public void m_141991_() {
			this.delegate.m_141991_();
		}
	}
}
