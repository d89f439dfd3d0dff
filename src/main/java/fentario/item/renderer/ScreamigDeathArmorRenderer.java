/*
 * Renders a GeckoLib armor piece whose texture and colour depend on the wearer and on the worn
 * stack. getTextureLocation picks one of four textures from two flags: whether the stack has a dye
 * colour, and whether the entity's m_21255_ check is true. getOverlayTextureLocation picks one of
 * two overlays from the second flag alone. m_7695_ draws the model once, through
 * TintedVertexConsumer when dyed, then draws it again into a buffer bound to the overlay texture.
 * All of them read the inherited itemStack, armorSlot and entityLiving fields, and when those are
 * null they fall back to the undyed, non-flying choice.
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import fentario.item.ScreamingDeathArmorItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class ScreamigDeathArmorRenderer extends GeoArmorRenderer<ScreamingDeathArmorItem> {

    public ScreamigDeathArmorRenderer() {
        // Each inherited bone-name field is set to the name of a bone in the geo model, so head,
        // body, arm, leg and boot parts can be found by name; renaming a bone in the model file
        // means renaming it here too.
        super(new ScreamingDeathnArmorModel());
        headBone = "armorHead";
        bodyBone = "armorBody";
        rightArmBone = "armorRightArm";
        leftArmBone = "armorLeftArm";
        rightLegBone = "armorRightLeg";
        leftLegBone = "armorLeftLeg";
        rightBootBone = "armorRightBoot";
        leftBootBone = "armorLeftBoot";
    }

    @Override
    public ResourceLocation getTextureLocation(ScreamingDeathArmorItem instance) {
        LivingEntity entity = this.getCurrentEntity();
        ItemStack stack = this.itemStack;

        // The inherited itemStack may be null, so the stack is read from the entity's armorSlot
        // via m_6844_; it stays null if the entity or slot is missing.
        if (stack == null && entity != null && this.armorSlot != null) {
            stack = entity.m_6844_(this.armorSlot);
        }

        // A null entity counts as not flying and a null stack as undyed, so with nothing set this
        // returns screaming_death.png.
        boolean isFly = (entity != null && entity.m_21255_());
        boolean hasDye = (stack != null && ScreamingDeathArmorItem.hasColor(stack));

        String texturePath;
        // The dyed textures are meant to be multiplied by the tint from m_7695_; for example, dyed
        // and flying gives screaming_death_flyteam_dyed.png.
        if (hasDye) {
            texturePath = isFly
                    ? "textures/models/armor/screaming_death/screaming_death_flyteam_dyed.png"
                    : "textures/models/armor/screaming_death/screaming_death_dyed.png";
        } else {
            texturePath = isFly
                    ? "textures/models/armor/screaming_death/screaming_death_flyteam.png"
                    : "textures/models/armor/screaming_death/screaming_death.png";
        }
        return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
    }

    /**
     * m_7695_ calls this to choose the texture for its second pass; it checks only the entity,
     * never the stack, so the overlay is the same whether dyed or not.
     */
    public ResourceLocation getOverlayTextureLocation() {
        LivingEntity entity = this.getCurrentEntity();
        String texture = "textures/models/armor/screaming_death/screaming_death_overlay.png";
        if (entity != null && entity.m_21255_()) {
            texture = "textures/models/armor/screaming_death/screaming_death_fly_overlay.png";
        }
        return new ResourceLocation("rise_of_the_pkg_islands", texture);
    }

    /**
     * Draws the armor in two passes into different buffers: first the base model, tinted when
     * dyed, then the same model into a buffer for the overlay texture. The caller's red, green and
     * blue are replaced by 1.0, so any colour comes only from the wrapper.
     */
    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        ItemStack stack = this.itemStack;
        // Same stack fallback as getTextureLocation; the two must stay in step so the dyed texture
        // and the tint are chosen together.
        if (stack == null && this.getCurrentEntity() != null && this.armorSlot != null) {
            stack = this.getCurrentEntity().m_6844_(this.armorSlot);
        }

        boolean hasDye = stack != null && ScreamingDeathArmorItem.hasColor(stack);

        if (hasDye) {
            int color = ScreamingDeathArmorItem.getItemColor(stack);
            // Unpacks a 0xRRGGBB int into 0..1 floats; for example, 0xFF8000 gives red 1.0, green
            // 128/255 ≈ 0.502 and blue 0.0, and bits above the low 24 are masked off.
            float dyeRed = ((color >> 16) & 0xFF) / 255.0F;
            float dyeGreen = ((color >> 8) & 0xFF) / 255.0F;
            float dyeBlue = (color & 0xFF) / 255.0F;

            // Only the base pass goes through the wrapper; the overlay pass below writes to an
            // untinted buffer.
            VertexConsumer tintedBuffer = new TintedVertexConsumer(buffer, dyeRed, dyeGreen, dyeBlue, alpha);
            super.m_7695_(poseStack, tintedBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
        } else {
            super.m_7695_(poseStack, buffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
        }

        ResourceLocation overlayTexture = this.getOverlayTextureLocation();
        // A separate VertexConsumer is fetched for a RenderType built by m_110431_ from the
        // overlay texture, so the second pass uses that texture and not the one bound to the
        // caller's buffer.
        VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_()
                .m_6299_(RenderType.m_110431_(overlayTexture));

        super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
    }

    // وراپر برای اعمال رنگ برروی VertexConsumer
    private static class TintedVertexConsumer implements VertexConsumer {
        /**
         * Every call is forwarded here after tinting; r, g, b and a are the per-channel
         * multipliers set by the constructor.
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
         * Returning this rather than the delegate's result keeps chained calls going through the
         * wrapper, so later colour calls are still tinted.
         */
        @Override public VertexConsumer m_5483_(double x, double y, double z) { delegate.m_5483_(x, y, z); return this; }
        /**
         * Scales each 0..255 channel by its multiplier and truncates; for example, red 200 with r
         * 0.5 gives (200/255)*0.5*255 = 100.
         */
        @Override public VertexConsumer m_6122_(int red, int green, int blue, int alpha) {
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
         * The second colour entry point applies the same per-channel scaling before forwarding.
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
     * Callers null-check the result before use.
     */
    private LivingEntity getCurrentEntity() {
        return this.entityLiving;
    }
}
