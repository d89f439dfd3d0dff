/*
 * Draws GraveknapperDragonArmourItem armor in two passes per m_7695_ call. The first pass is
 * tinted by the item colour when hasColor reports one, and the second is an untinted overlay pass
 * with its own texture. Both texture getters switch to fly variants when the current entity's
 * m_21255_() is true, and getTextureLocation also picks dyed variants. getTextureLocation and
 * m_7695_ both take the stack from getArmorItemStack, so they always agree on whether the armor is
 * dyed.
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import fentario.item.GraveknapperDragonArmourItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class GraveknapperDragonArmourRenderer extends GeoArmorRenderer<GraveknapperDragonArmourItem> {

    /**
     * These bone names must match the bones in graveknapper_dragon_armour.geo.json, which the
     * model loads.
     */
    public GraveknapperDragonArmourRenderer() {
        super(new GraveknapperDragonArmourModel());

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
     * The entity comes first: its item in armorSlot is used when both an entity and a slot exist,
     * then the itemStack field, then ItemStack.f_41583_. Falling back to that constant rather than
     * null lets callers call m_41619_() on the result directly.
     */
    private ItemStack getArmorItemStack() {
        if (getCurrentEntity() != null && armorSlot != null) {
            return getCurrentEntity().m_6844_(armorSlot);
        }
        return itemStack != null ? itemStack : ItemStack.f_41583_;
    }

    @Override
    public ResourceLocation getTextureLocation(GraveknapperDragonArmourItem instance) {
        LivingEntity entity = getCurrentEntity();

        ItemStack stack = getArmorItemStack();

        // Two flags select one of four textures. For example, m_21255_() true with no dye colour
        // gives graveknapper_dragon_armour_fly.png.
        boolean isFly = entity != null && entity.m_21255_();
        // m_41619_() is tested first, so a stack for which it is true never reaches hasColor.
        boolean isDyed = !stack.m_41619_() && GraveknapperDragonArmourItem.hasColor(stack);

        String texturePath;

        if (isDyed) {
            texturePath = isFly ?
                    "textures/models/armor/titangravekeeper_dragon/graveknapper_dragon_armour_fly_dyed.png" :
                    "textures/models/armor/titangravekeeper_dragon/graveknapper_dragon_armour_dyed.png";
        } else {
            texturePath = isFly ?
                    "textures/models/armor/titangravekeeper_dragon/graveknapper_dragon_armour_fly.png" :
                    "textures/models/armor/titangravekeeper_dragon/graveknapper_dragon_armour.png";
        }

        return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
    }

    /**
     * The overlay texture depends only on m_21255_(), never on dye.
     */
    public ResourceLocation getOverlayTextureLocation() {
        LivingEntity entity = getCurrentEntity();
        String texture = "textures/models/armor/titangravekeeper_dragon/graveknapper_dragon_armour_overlay.png";

        if (entity != null && entity.m_21255_()) {
            texture = "textures/models/armor/titangravekeeper_dragon/graveknapper_dragon_armour_fly_overlay.png";
        }

        return new ResourceLocation("rise_of_the_pkg_islands", texture);
    }


    /**
     * The caller's red, green and blue are replaced by 1.0F in every super call, so tint comes
     * only from TintedVertexConsumer.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green,
                        float blue, float alpha) {
        ItemStack stack = getArmorItemStack();
        boolean isDyed = !stack.m_41619_() && GraveknapperDragonArmourItem.hasColor(stack);

        if (isDyed) {
            int color = GraveknapperDragonArmourItem.getItemColor(stack);
            // Channels become 0..1 fractions of the packed RGB. For example, 0xFF8000 gives r =
            // 1.0, g = 128/255 ≈ 0.502 and b = 0.
            float r = (color >> 16 & 255) / 255.0F;
            float g = (color >> 8 & 255) / 255.0F;
            float b = (color & 255) / 255.0F;

            VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
            super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
        } else {
            super.m_7695_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
        }

        // The overlay pass follows the base pass on both branches and uses its own buffer, so the
        // dye never reaches it.
        ResourceLocation overlayTexture = getOverlayTextureLocation();

        // This buffer comes from the client buffer source reached through Minecraft.m_91087_(),
        // with a render type made from the overlay texture by RenderType.m_110431_, not from the
        // buffer passed in.
        VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_()
                .m_6299_(RenderType.m_110431_(overlayTexture));

        super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
    }

    /**
     * Returns the inherited entityLiving field, which may be null; each caller checks it.
     */
    private LivingEntity getCurrentEntity() {
        return this.entityLiving;
    }

    /**
     * Forwards every call to delegate, scaling the channels only in the two four-int colour
     * methods.
     */
    private static class TintedVertexConsumer implements VertexConsumer {
        private final VertexConsumer delegate;
        /**
         * r, g and b are 0..1 dye fractions; a is the alpha passed to m_7695_.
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
            // Returns this, not the delegate's result, so chained calls keep going through the
            // tint.
            delegate.m_5483_(x, y, z);
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            // Channels are scaled, then truncated toward zero. With dye 0x0000FF and alpha 0.5,
            // the input 255, 255, 255, 255 becomes 0, 0, 255 and 127 (127.5 truncated).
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
        public VertexConsumer m_5601_(float nx, float ny, float nz) {
            delegate.m_5601_(nx, ny, nz);
            return this;
        }

        @Override
        public void m_5752_() {
            delegate.m_5752_();
        }

        @Override
        public void m_142461_(int red, int green, int blue, int alpha) {
            // Uses the same scaling as m_6122_, but has no return value to chain.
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
