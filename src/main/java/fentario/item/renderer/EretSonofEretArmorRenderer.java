/*
 * Renders EretSonofEretArmorItem from EretSonofEretArmorModel in two passes per call. The base
 * pass uses a texture picked by dye state and by entity.m_21255_(). The overlay pass is never
 * tinted and uses a texture picked by m_21255_() alone. A dyed item draws its base pass through
 * TintedVertexConsumer, which scales vertex colors by the item's color. getTextureLocation and
 * m_7695_ find the stack the same way: the itemStack field first, then the entityLiving item in
 * armorSlot.
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import fentario.item.EretSonofEretArmorItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class EretSonofEretArmorRenderer extends GeoArmorRenderer<EretSonofEretArmorItem> {
   public EretSonofEretArmorRenderer() {
      super(new EretSonofEretArmorModel());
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
   public ResourceLocation getTextureLocation(EretSonofEretArmorItem instance) {
      LivingEntity entity = this.getCurrentEntity();
      ItemStack stack = this.itemStack;
      // When itemStack is null the stack comes from the entity's armor slot. If the entity or the
      // slot is also null, stack stays null and the item counts as undyed.
      if (stack == null && entity != null && this.armorSlot != null) {
         stack = entity.m_6844_(this.armorSlot);
      }
      boolean isFly = entity != null && entity.m_21255_();
      boolean isDyed = stack != null && EretSonofEretArmorItem.hasColor(stack);
      String texturePath;
      // Four files cover the dyed and flying cases. For example, a dyed item on an entity whose
      // m_21255_() is false picks layer_1_dyed, and a missing entity always gives a non-flying
      // file.
      if (isDyed) {
         texturePath = isFly
                 ? "textures/models/armor/eret/eret_son_of_eret_armor_flying_dyed.png"
                 : "textures/models/armor/eret/eret_son_of_eret_armor_layer_1_dyed.png";
      } else {
         texturePath = isFly
                 ? "textures/models/armor/eret/eret_son_of_eret_armor_flying.png"
                 : "textures/models/armor/eret/eret_son_of_eret_armor_layer_1.png";
      }
      return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
   }

   /**
    * Gives the second-pass texture. Dye state plays no part here: it switches to the flying
    * overlay only when an entity is set and its m_21255_() is true.
    */
   public ResourceLocation getOverlayTextureLocation() {
      LivingEntity entity = this.getCurrentEntity();
      String texture = "textures/models/armor/eret/eret_son_of_eret_armor_layer_1_overlay.png";
      if (entity != null && entity.m_21255_()) {
         texture = "textures/models/armor/eret/eret_son_of_eret_armor_flying_overlay.png";
      }
      return new ResourceLocation("rise_of_the_pkg_islands", texture);
   }

   @Override
   public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
      ItemStack stack = this.itemStack;
      // Uses the same stack lookup as getTextureLocation, so the tint here agrees with the dyed
      // texture chosen there.
      if (stack == null && this.getCurrentEntity() != null && this.armorSlot != null) {
         stack = this.getCurrentEntity().m_6844_(this.armorSlot);
      }
      boolean isDyed = stack != null && EretSonofEretArmorItem.hasColor(stack);

      // Alapszín render
      if (isDyed) {
         // Splits the packed RGB value into factors from 0 to 1. For example, 0xFF8000 gives
         // r=1.0, g=128/255≈0.502 and b=0.0. The masks drop any bits above the low 24.
         int color = EretSonofEretArmorItem.getItemColor(stack);
         float r = ((color >> 16) & 0xFF) / 255.0F;
         float g = ((color >> 8) & 0xFF) / 255.0F;
         float b = (color & 0xFF) / 255.0F;
         VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
         // super always receives 1.0F for red, green and blue, so the caller's color values are
         // not passed on and any color comes only from the tinted buffer.
         super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
      } else {
         super.m_7695_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
      }

      // Overlay render
      ResourceLocation overlayTexture = this.getOverlayTextureLocation();
      VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_().m_6299_(RenderType.m_110431_(overlayTexture));
      super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
   }

   private LivingEntity getCurrentEntity() {
      return this.entityLiving; // GeckoLib-ban ez a mező érhető el
   }

   /**
    * Wraps another VertexConsumer and forwards every call unchanged, except the two four-int color
    * methods, which scale each channel by the stored factor first.
    */
   private static class TintedVertexConsumer implements VertexConsumer {
      private final VertexConsumer delegate;
      private final float r, g, b, a;

      public TintedVertexConsumer(VertexConsumer delegate, float r, float g, float b, float a) {
         this.delegate = delegate;
         this.r = r;
         this.g = g;
         this.b = b;
         this.a = a;
      }

      /**
       * Returns this wrapper instead of the delegate's return value, so later chained calls still
       * pass through the tint.
       */
      @Override
      public VertexConsumer m_5483_(double x, double y, double z) {
         delegate.m_5483_(x, y, z);
         return this;
      }

      @Override
      public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
         // Each channel becomes channel × factor, truncated by the int cast. For example, green
         // 200 with g≈0.502 gives about 100.4, which is sent as 100.
         int finalR = (int) (red / 255.0f * r * 255.0f);
         int finalG = (int) (green / 255.0f * g * 255.0f);
         int finalB = (int) (blue / 255.0f * b * 255.0f);
         int finalA = (int) (alpha / 255.0f * a * 255.0f);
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
         // Applies the same scaling as the chained color method, for the variant that returns
         // nothing.
         int finalR = (int) (red / 255.0f * r * 255.0f);
         int finalG = (int) (green / 255.0f * g * 255.0f);
         int finalB = (int) (blue / 255.0f * b * 255.0f);
         int finalA = (int) (alpha / 255.0f * a * 255.0f);
         delegate.m_142461_(finalR, finalG, finalB, finalA);
      }

      @Override
      public void m_141991_() {
         delegate.m_141991_();
      }
   }
}
