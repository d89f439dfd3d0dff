/*
 * Draws a thrown bullhook with its model, turned to the entity's facing and shifted down, then
 * calls the parent renderer. The model is built once from its baked layer. Each frame its render
 * type is made from the texture returned by m_5478_, which builds a new location object on every
 * call.
 */
package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import fentario.client.model.DragoBludvistBullHook;
import fentario.entity.ThrownBullhook;

public class ThrownBullhookRenderer extends EntityRenderer<ThrownBullhook> {
    private final DragoBludvistBullHook model;

    public ThrownBullhookRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.model = new DragoBludvistBullHook<>(context.m_174023_(DragoBludvistBullHook.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(ThrownBullhook entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        
        // Rotate appropriately based on movement direction
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(
            Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(
            Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
            
        // Offset the hook downward
        poseStack.m_85837_(0.0D, -0.4D, 0.0D);
        
        // Render the hook model
        VertexConsumer vertexConsumer = buffer.m_6299_(model.m_103119_(m_5478_(entity)));
        // The render type comes from the model using this renderer's texture; colour multipliers
        // of 1.0 leave that texture untinted.
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        
        poseStack.m_85849_();
        // Runs after the pose block closes, so the parent sees neither the turns nor the shift.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ThrownBullhook entity) {
        // Each call builds a new location; callers get equal but separate objects.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/drago_bludvist_bullhook.png");
    }
}
