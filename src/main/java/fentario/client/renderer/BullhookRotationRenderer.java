/*
 * Draws a thrown bullhook with the DragoBludvistBullHook model and a fixed texture. While the
 * entity is in the ground, the model holds the initial rotations stored on the entity; in flight,
 * it tilts by the interpolated pitch value and spins about one axis at a rate tied to the tick
 * count.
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

public class BullhookRotationRenderer extends EntityRenderer<ThrownBullhook> {
    /**
     * Baked once in the constructor and reused for every bullhook this renderer draws.
     */
    private final DragoBludvistBullHook model;

    public BullhookRotationRenderer(EntityRendererProvider.Context context) {
        super(context);
        model = new DragoBludvistBullHook(context.m_174023_(DragoBludvistBullHook.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(ThrownBullhook entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // With f_19797_ at 10 and partialTicks at 0.5, this gives (10 + 0.5) × 20 = 210. The value
        // is only used on the in-flight branch.
        float rotation = (entity.f_19797_ + partialTicks) * 20.0F; // Rotation speed

        // When in the ground, the spin angle is skipped, so the model stops turning and keeps the
        // angles stored on the entity.
        if (entity.isInGround()) {
            poseStack.m_85845_(Vector3f.f_122225_.m_122240_(entity.getInitialYRot())); // Fully match the block's alignment
            poseStack.m_85845_(Vector3f.f_122223_.m_122240_(entity.getInitialXRot())); // Fully match the block's alignment
        } else {

            // Adjust orientation during flight
            poseStack.m_85845_(Vector3f.f_122227_.m_122240_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F)); // Pitch
            poseStack.m_85845_(Vector3f.f_122225_.m_122240_(rotation)); // Yaw
        }

        // This call comes after the rotation calls, so reordering them changes where the model
        // ends up.
        poseStack.m_85837_(0.0D, -0.4D, 0.0D); // Shift down for alignment

        // The render type is chosen by the model from this renderer's own texture.
        VertexConsumer vertexConsumer = buffer.m_6299_(model.m_103119_(this.m_5478_(entity)));
        // The four 1.0F values leave the model's colour and alpha unchanged.
        model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        poseStack.m_85849_();
        // The super call sits after m_85849_, so none of the rotations or the shift above apply to
        // it.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ThrownBullhook entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/drago_bludvist_bullhook.png");
    }
}
