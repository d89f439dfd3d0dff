/*
 * Renders a GeckoLib armor piece whose texture, tint and overlay follow the worn stack and the
 * wearer. getArmorItemStack provides one stack for both the dye check in getTextureLocation and
 * the tint in m_7695_, keeping them consistent. Four textures are chosen by dye and by the
 * entity's m_21255_ check, and two overlays by that check alone. m_7695_ draws the base model,
 * tinted when dyed, and then draws it again into a buffer for the overlay texture. Inherited
 * itemStack, armorSlot and entityLiving supply the state.
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import fentario.item.TitanGraveknapperDragonArmourItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class TitanGraveknapperDragonArmourRenderer extends GeoArmorRenderer<TitanGraveknapperDragonArmourItem> {

    public TitanGraveknapperDragonArmourRenderer() {
        // These strings must match bone names in the geo file given by
        // TitanGraveknapperDragonArmourModel, so the armor parts can be located.
        super(new TitanGraveknapperDragonArmourModel());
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
     * Uses the inherited itemStack first and otherwise reads the entity's armorSlot via m_6844_.
     */
    private ItemStack getArmorItemStack() {
        ItemStack stack = this.itemStack;
        if(stack == null && this.getCurrentEntity() != null && this.armorSlot != null) {
            stack = this.getCurrentEntity().m_6844_(this.armorSlot);
        }
        // Never returns null; the ItemStack.f_41583_ fallback is screened out by m_41619_ in the
        // callers.
        return stack != null ? stack : ItemStack.f_41583_;
    }

    /**
     * Returns the same result for any instance argument; only the entity and stack matter.
     */
    @Override
    public ResourceLocation getTextureLocation(TitanGraveknapperDragonArmourItem instance) {
        LivingEntity entity = this.getCurrentEntity();
        ItemStack stack = getArmorItemStack();
        // A missing entity means not flying, and a missing stack means undyed.
        boolean isFly = (entity != null && entity.m_21255_());
        boolean hasDye = (!stack.m_41619_() && TitanGraveknapperDragonArmourItem.hasColor(stack));

        String texturePath;
        // For example, a dyed piece on a flying entity gives
        // titangravekeeper_dragon_armor_fly_dyed.png, and with both flags false it gives
        // titangravekeeper_dragon_armor.png.
        if (hasDye) {
            texturePath = isFly
                    ? "textures/models/armor/titangravekeeper_dragon/titangravekeeper_dragon_armor_fly_dyed.png"
                    : "textures/models/armor/titangravekeeper_dragon/titangravekeeper_dragon_armor_dyed.png";
        } else {
            texturePath = isFly
                    ? "textures/models/armor/titangravekeeper_dragon/titangravekeeper_dragon_armor_fly.png"
                    : "textures/models/armor/titangravekeeper_dragon/titangravekeeper_dragon_armor.png";
        }
        return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
    }

    /**
     * Dye makes no difference here; only the entity's m_21255_ check switches to the fly overlay.
     */
    public ResourceLocation getOverlayTextureLocation() {
        LivingEntity entity = this.getCurrentEntity();
        String texture = "textures/models/armor/titangravekeeper_dragon/titangravekeeper_dragon_armor_overlay.png";
        if (entity != null && entity.m_21255_()) {
            texture = "textures/models/armor/titangravekeeper_dragon/titangravekeeper_dragon_armor_fly_overlay.png";
        }
        return new ResourceLocation("rise_of_the_pkg_islands", texture);
    }

    /**
     * Order matters: the base pass goes first, then the overlay pass goes to a separate buffer.
     * Red, green and blue from the caller are replaced by 1.0, so only the dye wrapper adds
     * colour.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay,
                        float red, float green, float blue, float alpha) {
        // Must use the same stack lookup as getTextureLocation, so a dyed texture is never drawn
        // without its tint.
        ItemStack stack = getArmorItemStack();
        boolean hasColor = !stack.m_41619_() && TitanGraveknapperDragonArmourItem.hasColor(stack);

        if (hasColor) {
            int color = TitanGraveknapperDragonArmourItem.getItemColor(stack);
            // Channel extraction from 0xRRGGBB; for example, 0x00FF40 gives 0.0, 1.0 and 64/255 ≈
            // 0.251.
            float dyeRed = ((color >> 16) & 0xFF) / 255.0F;
            float dyeGreen = ((color >> 8) & 0xFF) / 255.0F;
            float dyeBlue = (color & 0xFF) / 255.0F;
            // Alpha is passed both to the wrapper and to the call, so it scales vertex alpha
            // through the wrapper as well.
            VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, dyeRed, dyeGreen, dyeBlue, alpha);
            super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
        } else {
            super.m_7695_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
        }

        ResourceLocation overlayTexture = this.getOverlayTextureLocation();
        // The overlay texture is bound through the RenderType that m_110431_ makes, which needs a
        // different buffer from the caller's.
        VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_()
                .m_6299_(RenderType.m_110431_(overlayTexture));
        // Writes untinted vertices, so the overlay keeps its own colours even on dyed armor.
        super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
    }

    /**
     * Passes all vertex data to the delegate and scales only colour.
     */
    private static class TintedVertexConsumer implements VertexConsumer {
        /**
         * The delegate receives the results; r, g, b and a are constant multipliers.
         */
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
         * Returning the wrapper keeps chained vertex calls inside it, so their colours are still
         * scaled.
         */
        @Override
        public VertexConsumer m_5483_(double x, double y, double z) { delegate.m_5483_(x, y, z); return this; }
        /**
         * For example, blue 128 with b 0.251 gives (128/255)*0.251*255 ≈ 32.1, truncated to 32.
         */
        @Override
        public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
            int finalR = (int) ((red / 255f) * r * 255f);
            int finalG = (int) ((green / 255f) * g * 255f);
            int finalB = (int) ((blue / 255f) * b * 255f);
            int finalA = (int) ((alpha / 255f) * a * 255f);
            delegate.m_6122_(finalR, finalG, finalB, finalA);
            return this;
        }
        @Override public VertexConsumer m_7421_(float u, float v) { delegate.m_7421_(u, v); return this; }
        @Override public VertexConsumer m_7122_(int u, int v) { delegate.m_7122_(u, v); return this; }
        @Override public VertexConsumer m_7120_(int u, int v) { delegate.m_7120_(u, v); return this; }
        @Override public VertexConsumer m_5601_(float x, float y, float z) { delegate.m_5601_(x, y, z); return this; }
        @Override public void m_5752_() { delegate.m_5752_(); }
        /**
         * The second colour setter is tinted the same way.
         */
        @Override public void m_142461_(int red, int green, int blue, int alpha) {
            int finalR = (int) ((red / 255f) * r * 255f);
            int finalG = (int) ((green / 255f) * g * 255f);
            int finalB = (int) ((blue / 255f) * b * 255f);
            int finalA = (int) ((alpha / 255f) * a * 255f);
            delegate.m_142461_(finalR, finalG, finalB, finalA);
        }
        @Override public void m_141991_() { delegate.m_141991_(); }
    }

    /**
     * Callers null-check the result.
     */
    private LivingEntity getCurrentEntity() {
        return this.entityLiving;
    }
}
