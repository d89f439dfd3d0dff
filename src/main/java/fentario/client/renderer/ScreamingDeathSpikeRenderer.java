/*
 * Draws the spike projectile with its own model, turned to the entity's facing and scaled to 0.8,
 * then hands off to the parent renderer. The model is built once in the constructor from a baked
 * layer. The texture constant serves both as the render type texture and as the location returned
 * by m_5478_. Turning, scaling and drawing happen inside a pose block that closes before the
 * parent call.
 */
package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

import fentario.client.model.ScreamingDeathSpikeModel;
import fentario.entity.projectile.ScreamingSpikeEntity;

public class ScreamingDeathSpikeRenderer extends EntityRenderer<ScreamingSpikeEntity> {
    /**
     * One fixed texture location shared by every spike.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/screaming_death_spike.png");
    private final ScreamingDeathSpikeModel<ScreamingSpikeEntity> model;

    public ScreamingDeathSpikeRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // Baked once per renderer instance from the model's layer location.
        this.model = new ScreamingDeathSpikeModel<>(ctx.m_174023_(ScreamingDeathSpikeModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(ScreamingSpikeEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();
        
        // Rotate the spike to match its direction
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        // Both turns feed partialTicks, a previous-tick entity field and a current entity value
        // into the same Mth helper, then shift by a fixed -90 or +90 degrees to line the model up.
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));
        
        // Scale the model down slightly
        poseStack.m_85841_(0.8f, 0.8f, 0.8f);
        
        // The render type is built from the constant rather than through m_5478_, though both give
        // the same location.
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        // All colour multipliers are 1.0, so the texture is drawn unchanged at full opacity.
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        
        poseStack.m_85849_();
        // Called after the pose block closes, so the parent gets the stack without the spike's
        // turns and scale.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(ScreamingSpikeEntity entity) {
        return TEXTURE;
    }
}
