/*
 * Draws GeckoLib armor for FishlegsIngermanDragonScaleArmorItem in two passes per m_7695_ call.
 * The first pass is tinted by the item colour when hasColor reports one, and the second is an
 * untinted pass into a separate buffer built from an overlay texture. Both texture getters switch
 * to fly variants when the current entity's m_21255_() is true, and getTextureLocation also
 * switches to dyed variants. The stack is read from the inherited itemStack field first and from
 * the entity's armorSlot second. TintedVertexConsumer wraps the base buffer and scales each
 * four-int colour call by the dye colour.
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import fentario.item.FishlegsIngermanDragonScaleArmorItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class FishlegsIngermanDragonScaleArmorRenderer extends GeoArmorRenderer<FishlegsIngermanDragonScaleArmorItem> {

    /**
     * These bone names must match the bones in the geometry file the model loads, because the base
     * renderer finds the armor parts by these strings.
     */
    public FishlegsIngermanDragonScaleArmorRenderer() {
        super(new FishlegsIngermanDragonScaleArmorModel());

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
    public ResourceLocation getTextureLocation(FishlegsIngermanDragonScaleArmorItem instance) {
        LivingEntity entity = getCurrentEntity();

        // The itemStack field wins when it is set, then the entity's item in armorSlot. If neither
        // is available the result is null, which makes isDyed false.
        ItemStack stack = (this.itemStack != null) ? this.itemStack :
                (entity != null && armorSlot != null) ? entity.m_6844_(armorSlot) : null;

        boolean isFly = entity != null && entity.m_21255_();
        boolean isDyed = stack != null && FishlegsIngermanDragonScaleArmorItem.hasColor(stack);

        String texturePath;

        // Two flags select one of four textures. For example, dyed with m_21255_() true gives
        // fishleg_dragonarmor_fly_dyed.png, and neither flag gives fishleg_dragonarmor.png.
        if (isDyed) {
            texturePath = isFly ?
                    "textures/models/armor/fishlegs/fishleg_dragonarmor_fly_dyed.png" :
                    "textures/models/armor/fishlegs/fishleg_dragonarmor_dyed.png";
        } else {
            texturePath = isFly ?
                    "textures/models/armor/fishlegs/fishleg_dragonarmor_fly.png" :
                    "textures/models/armor/fishlegs/fishleg_dragonarmor.png";
        }

        return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
    }

    /**
     * The texture for the second pass of m_7695_ depends only on m_21255_() and never on dye, so
     * the overlay looks the same on every colour.
     */
    public ResourceLocation getOverlayTextureLocation() {
        LivingEntity entity = getCurrentEntity();
        String texture = "textures/models/armor/fishlegs/fishleg_dragonarmor_overlay.png";

        if (entity != null && entity.m_21255_()) {
            texture = "textures/models/armor/fishlegs/fishleg_dragonarmor_fly_overlay.png";
        }

        return new ResourceLocation("rise_of_the_pkg_islands", texture);
    }

    /**
     * The caller's red, green and blue are replaced by 1.0F in every super call, so colour comes
     * only from TintedVertexConsumer; alpha is passed through.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // This repeats the stack order of getTextureLocation by hand, so a change to one must be
        // copied to the other or the tint and the texture could disagree.
        ItemStack stack = this.itemStack;
        if (stack == null && getCurrentEntity() != null && armorSlot != null) {
            stack = getCurrentEntity().m_6844_(armorSlot);
        }
        boolean isDyed = stack != null && FishlegsIngermanDragonScaleArmorItem.hasColor(stack);

        if (isDyed) {
            int color = FishlegsIngermanDragonScaleArmorItem.getItemColor(stack);
            // Each channel of the packed RGB becomes a 0..1 fraction, and the shift binds tighter
            // than &. For example, 0x3366CC gives r = 0x33/255 = 0.2, g = 0x66/255 = 0.4 and b =
            // 0xCC/255 = 0.8.
            float r = (color >> 16 & 255) / 255.0F;
            float g = (color >> 8 & 255) / 255.0F;
            float b = (color & 255) / 255.0F;

            VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
            super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
        } else {
            super.m_7695_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
        }

        // The overlay pass runs after the base pass on both branches and draws into its own
        // buffer, so it is never tinted.
        ResourceLocation overlayTexture = getOverlayTextureLocation();

        // This buffer is not the one passed in. It comes from the client buffer source reached
        // through Minecraft.m_91087_(), using a render type made from the overlay texture by
        // RenderType.m_110431_.
        VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_()
                .m_6299_(RenderType.m_110431_(overlayTexture));

        super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
    }

    /**
     * Returns the inherited entityLiving field, which can be null; each caller checks it before
     * calling m_21255_().
     */
    private LivingEntity getCurrentEntity() {
        return this.entityLiving;
    }

    /**
     * Forwards every call to delegate unchanged, except the two four-int colour methods, which
     * scale each channel by its multiplier.
     */
    private static class TintedVertexConsumer implements VertexConsumer {
        private final VertexConsumer delegate;
        /**
         * r, g and b are 0..1 fractions of the dye colour; a is whatever alpha m_7695_ received.
         */
        private final float r, g, b, a;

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
            // Each channel is scaled, then truncated by the int cast. With dye 0xFF0000 (r 1, g 0,
            // b 0) and alpha 1.0, the input 255, 255, 255, 255 becomes 255, 0, 0, 255.
            int finalR = (int) ((red / 255.0f) * r * 255.0f);
            int finalG = (int) ((green / 255.0f) * g * 255.0f);
            int finalB = (int) ((blue / 255.0f) * b * 255.0f);
            int finalA = (int) ((alpha / 255.0f) * a * 255.0f);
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
            // Uses the same scaling as m_6122_, but has no return value to keep the chain on the
            // wrapper.
            int finalR = (int) ((red / 255.0f) * r * 255.0f);
            int finalG = (int) ((green / 255.0f) * g * 255.0f);
            int finalB = (int) ((blue / 255.0f) * b * 255.0f);
            int finalA = (int) ((alpha / 255.0f) * a * 255.0f);
            delegate.m_142461_(finalR, finalG, finalB, finalA);
        }

        @Override
        public void m_141991_() {
            delegate.m_141991_();
        }
    }
}
