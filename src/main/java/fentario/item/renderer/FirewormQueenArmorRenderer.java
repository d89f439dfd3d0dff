/*
 * Draws FirewormQueenArmorItem from FirewormQueenArmorModel twice per call: first with a base
 * texture picked by dye state and by entity.m_21255_(), then with an overlay texture picked by
 * m_21255_() alone. When the stack has a color, the base pass goes through TintedVertexConsumer,
 * so every vertex color is multiplied by that color. The overlay pass always uses its own buffer
 * and no tint. Both the texture choice and the rendering read the inherited itemStack, armorSlot
 * and entityLiving fields, so they follow whatever entity and stack are set on this renderer
 * before the call.
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import fentario.item.FirewormQueenArmorItem;
import fentario.utils.upgrade.ArmorUpgradeUtil;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class FirewormQueenArmorRenderer extends GeoArmorRenderer<FirewormQueenArmorItem> {
    public FirewormQueenArmorRenderer() {
        super(new FirewormQueenArmorModel());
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
    public ResourceLocation getTextureLocation(FirewormQueenArmorItem instance) {
        LivingEntity entity = this.getCurrentEntity();
        ItemStack stack = this.itemStack;
        // With no itemStack set, the stack falls back to the entity's item in armorSlot. A null
        // entity or slot leaves stack null, which counts as undyed.
        if (stack == null && entity != null && this.armorSlot != null) {
            stack = entity.m_6844_(this.armorSlot);
        }
        // isFly is false whenever no entity is set, so such renders use the non-fly textures.
        boolean isFly = entity != null && entity.m_21255_();
        boolean isDyed = stack != null && FirewormQueenArmorItem.hasColor(stack);
        String texturePath;
        // Chooses one of four files in the fireworm_queen_dragon_armor folder. For example, a dyed
        // item with isFly true gives firewormqueen_dragon_armor_fly_dyed.png, and an undyed item
        // with isFly false gives firewormqueen_dragon_armor.png.
        if (isDyed) {
            texturePath = isFly ? "textures/models/armor/fireworm_queen_dragon_armor/firewormqueen_dragon_armor_fly_dyed.png" : "textures/models/armor/fireworm_queen_dragon_armor/firewormqueen_dragon_armor_dyed.png";
        } else {
            texturePath = isFly ? "textures/models/armor/fireworm_queen_dragon_armor/firewormqueen_dragon_armor_fly.png" : "textures/models/armor/fireworm_queen_dragon_armor/firewormqueen_dragon_armor.png";
        }
        return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
    }

    /**
     * Gives the texture for the second pass in m_7695_. Dye state plays no part: only whether an
     * entity is set and whether its m_21255_() is true.
     */
    public ResourceLocation getOverlayTextureLocation() {
        LivingEntity entity = this.getCurrentEntity();
        String texture = "textures/models/armor/fireworm_queen_dragon_armor/firewormqueen_dragon_armor_overlay.png";
        if (entity != null && entity.m_21255_()) {
            texture = "textures/models/armor/fireworm_queen_dragon_armor/firewormqueen_dragon_armor_fly_overlay.png";
        }
        return new ResourceLocation("rise_of_the_pkg_islands", texture);
    }

    private String resolveVariant(LivingEntity entity) {
        if (entity == null)
            return "";

        ItemStack c = entity.m_6844_(EquipmentSlot.CHEST);
        if (!c.m_41619_() && c.m_41720_() instanceof FirewormQueenArmorItem)
            return ArmorUpgradeUtil.getTextureVariant(c);

        ItemStack h = entity.m_6844_(EquipmentSlot.HEAD);
        if (!h.m_41619_() && h.m_41720_() instanceof FirewormQueenArmorItem)
            return ArmorUpgradeUtil.getTextureVariant(h);

        ItemStack l = entity.m_6844_(EquipmentSlot.LEGS);
        if (!l.m_41619_() && l.m_41720_() instanceof FirewormQueenArmorItem)
            return ArmorUpgradeUtil.getTextureVariant(l);

        ItemStack f = entity.m_6844_(EquipmentSlot.FEET);
        if (!f.m_41619_() && f.m_41720_() instanceof FirewormQueenArmorItem)
            return ArmorUpgradeUtil.getTextureVariant(f);

        return "";
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // Uses the same stack lookup as getTextureLocation, so the dyed base texture and the tint
        // are decided on the same stack.
        ItemStack stack = this.itemStack;
        if (stack == null && this.getCurrentEntity() != null && this.armorSlot != null) {
            stack = this.getCurrentEntity().m_6844_(this.armorSlot);
        }
        boolean isDyed = stack != null && FirewormQueenArmorItem.hasColor(stack);

        if (isDyed) {
            // Splits the RGB value into factors from 0 to 1. For example, 0x33CCFF gives r=0.2,
            // g=0.8 and b=1.0. The masks drop the bits above the low 24, so the color's top byte
            // never reaches the tint.
            int color = FirewormQueenArmorItem.getItemColor(stack);
            float r = ((color >> 16) & 0xFF) / 255.0F;
            float g = ((color >> 8) & 0xFF) / 255.0F;
            float b = (color & 0xFF) / 255.0F;
            VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
            // Every super call replaces the caller's red, green and blue with 1.0F, so the base
            // color comes only from the tinted buffer.
            super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
        } else {
            super.m_7695_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
        }

        // Runs after the base pass on every call. It reuses the pose stack, light and overlay, but
        // writes to a buffer for a render type built on the overlay texture instead of the
        // caller's buffer, so the dye tint never reaches it.
        ResourceLocation overlayTexture = this.getOverlayTextureLocation();
        VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_().m_6299_(RenderType.m_110431_(overlayTexture));
        super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
    }

    private LivingEntity getCurrentEntity() {
        return this.entityLiving;
    }

    /**
     * Decorator over a VertexConsumer. Every call is forwarded unchanged except the two four-int
     * color methods, which multiply each channel by r, g, b or a before forwarding.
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
         * Returns this, not the delegate's result, so a chained sequence of calls stays inside the
         * wrapper and keeps its tint.
         */
        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            delegate.m_5483_(x, y, z);
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            // channel / 255 × factor × 255 reduces to channel × factor, then the int cast
            // truncates. For example, red 255 with r=1.0 stays 255, and green 100 with g≈0.8 gives
            // about 80. A float product just under a whole number drops by one after the cast.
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

        /**
         * Non-chaining counterpart of the scaled color method above, using the same formula and
         * truncation.
         */
        @Override
        public void m_142461_(int red, int green, int blue, int alpha) {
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
