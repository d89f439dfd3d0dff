/*
 * Renders the dragon scale armor through GeckoLib. The texture is chosen from the dye state of the
 * worn stack and from the wearer's m_21255_() flag. The render override runs the base renderer
 * twice: first the main model, wrapped in a tinting consumer when dyed, and then an overlay
 * texture in its own buffer, left white. The texture choice and the tint both read the stack
 * through getArmorItemStack and the wearer through getCurrentEntity.
 */
package fentario.item.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import fentario.item.TuffnutThorstonsDragonScaleArmorItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class TuffnutThorstonsDragonScaleArmorRenderer extends GeoArmorRenderer<TuffnutThorstonsDragonScaleArmorItem> {
    public TuffnutThorstonsDragonScaleArmorRenderer() {
        super(new TuffnutThorstonsDragonScaleArmorModel());
        // Bone names GeckoLib looks up in the geo model to follow the wearer's body parts;
        // renaming a bone in the model file needs the same change here.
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
        // Uses the itemStack field first and reads the entity's armorSlot via m_6844_ only as a
        // fallback, when the field is null.
        ItemStack stack = this.itemStack;
        if (stack == null && getCurrentEntity() != null && armorSlot != null) {
            stack = getCurrentEntity().m_6844_(armorSlot);
        }
        // A null stack is replaced by ItemStack.f_41583_, so the dye checks below need no null
        // guard.
        return stack != null ? stack : ItemStack.f_41583_;
    }

    @Override
    public ResourceLocation getTextureLocation(TuffnutThorstonsDragonScaleArmorItem instance) {
        // Four textures under nutts/: dyed or plain, each with a fly variant; an undyed stack on a
        // wearer whose m_21255_ is false uses tuffnut_dragonarmor.png.
        LivingEntity entity = getCurrentEntity();
        ItemStack stack = getArmorItemStack();
        // A missing entity is treated as not flying.
        boolean isFly = entity != null && entity.m_21255_();
        
        // Check if the armor is dyed
        boolean isDyed = !stack.m_41619_() && TuffnutThorstonsDragonScaleArmorItem.hasColor(stack);
        
        // Look for standard textures
        String texturePath;
        if (isDyed) {
            texturePath = isFly
                ? "textures/models/armor/nutts/tuffnut_dragonarmor_fly_dyed.png"
                : "textures/models/armor/nutts/tuffnut_dragonarmor_dyed.png";
        } else {
            texturePath = isFly
                ? "textures/models/armor/nutts/tuffnut_dragonarmor_fly.png"
                : "textures/models/armor/nutts/tuffnut_dragonarmor.png";
        }
        
        return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
    }

    /**
     * The overlay follows only the fly flag, never the dye, so the second pass looks the same for
     * every color.
     */
    public ResourceLocation getOverlayTextureLocation() {
        LivingEntity entity = getCurrentEntity();
        String texture = "textures/models/armor/nutts/tuffnut_dragonarmor_overlay.png";
        if (entity != null && entity.m_21255_()) {
            texture = "textures/models/armor/nutts/tuffnut_dragonarmor_fly_overlay.png";
        }
        return new ResourceLocation("rise_of_the_pkg_islands", texture);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        ItemStack stack = getArmorItemStack();
        boolean isDyed = !stack.m_41619_() && TuffnutThorstonsDragonScaleArmorItem.hasColor(stack);
        float r = 1.0F, g = 1.0F, b = 1.0F;
        
        if (isDyed) {
            // Extract RGB values from the color (ignoring alpha)
            int color = TuffnutThorstonsDragonScaleArmorItem.getItemColor(stack);
            // Masks out one byte per channel and maps it to 0..1; 0x3366FF yields r 0.2, g 0.4 and
            // b 1.0.
            r = ((color >> 16) & 0xFF) / 255.0F;
            g = ((color >> 8) & 0xFF) / 255.0F;
            b = (color & 0xFF) / 255.0F;
        }
      
        // Create a temporary vertex consumer to re-tint the main model
        if (isDyed) {
            // From here on, each color reaching the buffer is multiplied by the dye.
            buffer = new TintedVertexConsumer(buffer, r, g, b, alpha);
            r = g = b = 1.0F; // Prevent double-tinting in super call
        }
        // Render the main model
        super.m_7695_(poseStack, buffer, packedLight, packedOverlay, r, g, b, alpha);

        // Render the overlay texture
        ResourceLocation overlayTexture = getOverlayTextureLocation();
        // The overlay is drawn into a separate buffer from the client's buffer source, using a
        // render type made from the overlay texture rather than the caller's buffer.
        VertexConsumer overlayBuffer = Minecraft.m_91087_().m_91269_().m_110104_().m_6299_(RenderType.m_110431_(overlayTexture));
        // Same pose, light and overlay as the main pass, with white color so the dye does not
        // reach it.
        super.m_7695_(poseStack, overlayBuffer, packedLight, packedOverlay, 1.0F, 1.0F, 1.0F, alpha);
    }

    // Helper to get the current entity
    private LivingEntity getCurrentEntity() {
        // Can be null; each caller in this class checks for that before use.
        return this.entityLiving;
    }
    
    // Helper class to tint the vertex consumer
    private static class TintedVertexConsumer implements VertexConsumer {
        /**
         * Target of every forwarded call.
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

        @Override
        public VertexConsumer m_5483_(double pX, double pY, double pZ) {
            delegate.m_5483_(pX, pY, pZ);
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int pRed, int pGreen, int pBlue, int pAlpha) {
            // Apply tinting to vertex colors
            int finalR = (int)(pRed / 255.0F * r * 255.0F);
            int finalG = (int)(pGreen / 255.0F * g * 255.0F);
            int finalB = (int)(pBlue / 255.0F * b * 255.0F);
            // Alpha is scaled by a as well, the alpha that was handed to the render call.
            int finalA = (int)(pAlpha / 255.0F * a * 255.0F);
            delegate.m_6122_(finalR, finalG, finalB, finalA);
            // Returning this keeps chained vertex calls inside the wrapper.
            return this;
        }

        /**
         * Passed to the delegate unchanged.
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

        /**
         * Forwarded as is; the wrapper holds no per-vertex state.
         */
        @Override
        public void m_5752_() {
            delegate.m_5752_();
        }

        @Override
        public void m_142461_(int pRed, int pGreen, int pBlue, int pAlpha) {
            // Apply tinting to the default color
            int finalR = (int)(pRed / 255.0F * r * 255.0F);
            int finalG = (int)(pGreen / 255.0F * g * 255.0F);
            int finalB = (int)(pBlue / 255.0F * b * 255.0F);
            int finalA = (int)(pAlpha / 255.0F * a * 255.0F);
            delegate.m_142461_(finalR, finalG, finalB, finalA);
        }

        /**
         * Forwarded without change.
         */
        @Override
        public void m_141991_() {
            delegate.m_141991_();
        }
    }
}
