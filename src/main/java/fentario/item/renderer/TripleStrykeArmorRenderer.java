/*
 * Renders the triple stryke armor with GeckoLib and picks its textures from two flags: whether the
 * stack carries a dye color and whether the wearer's m_21255_() is true. The render override draws
 * the model twice with the same pose and light. The first pass uses the base texture, tinted
 * through a wrapping vertex consumer when the stack is dyed. The second pass uses an untinted
 * overlay texture.
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import fentario.item.TripleStrykeArmorItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class TripleStrykeArmorRenderer extends GeoArmorRenderer<TripleStrykeArmorItem> {
    public TripleStrykeArmorRenderer() {
        super(new TripleStrykeArmorModel());
        // These names tell GeckoLib which bones of the loaded geo model go on the wearer's head,
        // body, arms, legs and feet, so they must match the bone names inside the model file.
        headBone = "armorHead";
        bodyBone = "armorBody";
        rightArmBone = "armorRightArm";
        leftArmBone = "armorLeftArm";
        rightLegBone = "armorRightLeg";
        leftBootBone = "armorLeftBoot";
        leftLegBone = "armorLeftLeg";
        rightBootBone = "armorRightBoot";
    }
    
    // Helper method to safely get the current armor item stack
    private ItemStack getArmorItemStack() {
        // The renderer's own itemStack field wins; the wearer's slot is read through m_6844_ only
        // when that field is null and both the entity and armorSlot are set.
        ItemStack stack = this.itemStack;
        if (stack == null && getCurrentEntity() != null && armorSlot != null) {
            stack = getCurrentEntity().m_6844_(armorSlot);
        }
        // Falling back to ItemStack.f_41583_ means callers never get null and can call m_41619_
        // directly.
        return stack != null ? stack : ItemStack.f_41583_;
    }

    @Override
    public ResourceLocation getTextureLocation(TripleStrykeArmorItem instance) {
        // Two flags pick one of four paths; for example, a dyed piece on an entity whose m_21255_
        // is true gets the fly_dyed texture.
        LivingEntity entity = getCurrentEntity();
        ItemStack stack = getArmorItemStack();
        boolean isFly = entity != null && entity.m_21255_();
        
        // Check if the armor is dyed
        boolean isDyed = !stack.m_41619_() && TripleStrykeArmorItem.hasColor(stack);
        
        // Look for standard textures
        String texturePath;
        if (isDyed) {
            texturePath = isFly
                ? "textures/models/armor/triple_stryke/triple_styrike_armor_fly_dyed.png"
                : "textures/models/armor/triple_stryke/triple_styrike_armor_dyed.png";
        } else {
            texturePath = isFly
                ? "textures/models/armor/triple_stryke/triple_styrike_armor_fly.png"
                : "textures/models/armor/triple_stryke/triple_styrike_armor.png";
        }
        
        return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
    }

    /**
     * Picks the overlay for the second render pass, switching to the fly variant on the same
     * m_21255_ check as the base texture; unlike the base texture, it never depends on dye.
     */
    public ResourceLocation getOverlayTextureLocation() {
        LivingEntity entity = getCurrentEntity();
        String texture = "textures/models/armor/triple_stryke/triple_styrike_armor_overlay.png";
        if (entity != null && entity.m_21255_()) {
            texture = "textures/models/armor/triple_stryke/triple_styrike_armor_fly_overlay.png";
        }
        return new ResourceLocation("rise_of_the_pkg_islands", texture);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        ItemStack stack = getArmorItemStack();
        boolean isDyed = !stack.m_41619_() && TripleStrykeArmorItem.hasColor(stack);
        float r = 1.0F, g = 1.0F, b = 1.0F;
        
        if (isDyed) {
            // Extract RGB values from the color (ignoring alpha)
            int color = TripleStrykeArmorItem.getItemColor(stack);
            // Splits the packed color into channels from 0 to 1; 0xFF8040 gives r 1.0, g 128/255 ≈
            // 0.50 and b 64/255 ≈ 0.25.
            r = ((color >> 16) & 0xFF) / 255.0F;
            g = ((color >> 8) & 0xFF) / 255.0F;
            b = (color & 0xFF) / 255.0F;
        }
      
        // Create a temporary vertex consumer to re-tint the main model
        if (isDyed) {
            // Wrapping the buffer scales every color the base renderer writes, and the wrapper's
            // alpha factor is the caller's alpha.
            buffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
            r = g = b = 1.0F; // Prevent double-tinting in super call
        }
        // Render the main model
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, r, g, b, alpha);

        // Render the overlay texture
        ResourceLocation overlayTexture = getOverlayTextureLocation();
        // The overlay gets its own buffer from the client's buffer source, keyed by a render type
        // built from the overlay texture.
        VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_().m_6299_(RenderType.m_110431_(overlayTexture));
        // White factors leave the overlay undyed; only alpha is passed through.
        super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
    }

    // Helper to get the current entity
    private LivingEntity getCurrentEntity() {
        return this.entityLiving;
    }
    
    // Helper class to tint the vertex consumer
    private static class TintedVertexConsumer implements VertexConsumer {
        private final VertexConsumer delegate;
        /**
         * Per-channel multipliers: r, g and b come from the dye color and fall between 0 and 1,
         * while a is the caller's alpha.
         */
        private final float r, g, b, a;

        public TintedVertexConsumer(VertexConsumer delegate, float r, float g, float b, float a) {
            this.delegate = delegate;
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
        }

        /**
         * Returns the wrapper, not the delegate's result, so chained calls keep going through the
         * tint.
         */
        @Override
        public VertexConsumer m_5483_(double pX, double pY, double pZ) {
            delegate.m_5483_(pX, pY, pZ);
            return this;
        }

        /**
         * Each channel is multiplied by its factor and truncated; red 200 with r 0.50 becomes
         * (int) 100.4 = 100.
         */
        @Override
        public VertexConsumer m_6122_(int pRed, int pGreen, int pBlue, int pAlpha) {
            // Apply tinting to vertex colors
            int finalR = (int)(pRed / 255.0F * r * 255.0F);
            int finalG = (int)(pGreen / 255.0F * g * 255.0F);
            int finalB = (int)(pBlue / 255.0F * b * 255.0F);
            int finalA = (int)(pAlpha / 255.0F * a * 255.0F);
            delegate.m_6122_(finalR, finalG, finalB, finalA);
            return this;
        }

        /**
         * The remaining per-vertex calls pass through unchanged and return the wrapper for
         * chaining.
         */
        @Override
        public VertexConsumer m_7421_(float pU, float pV) {
            delegate.m_7421_(pU, pV);
            return this;
        }

        @Override
        public VertexConsumer m_7122_(int pU, int pV) {
            delegate.m_7122_(pU, pV);
            return this;
        }

        @Override
        public VertexConsumer m_7120_(int pU, int pV) {
            delegate.m_7120_(pU, pV);
            return this;
        }

        @Override
        public VertexConsumer m_5601_(float pNormalX, float pNormalY, float pNormalZ) {
            delegate.m_5601_(pNormalX, pNormalY, pNormalZ);
            return this;
        }

        @Override
        public void m_5752_() {
            delegate.m_5752_();
        }

        /**
         * Applies the same scaling as m_6122_, so colors passed through this method are dyed too.
         */
        @Override
        public void m_142461_(int pRed, int pGreen, int pBlue, int pAlpha) {
            // Apply tinting to the default color
            int finalR = (int)(pRed / 255.0F * r * 255.0F);
            int finalG = (int)(pGreen / 255.0F * g * 255.0F);
            int finalB = (int)(pBlue / 255.0F * b * 255.0F);
            int finalA = (int)(pAlpha / 255.0F * a * 255.0F);
            delegate.m_142461_(finalR, finalG, finalB, finalA);
        }

        @Override
        public void m_141991_() {
            delegate.m_141991_();
        }
    }
}
