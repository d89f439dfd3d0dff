/*
 * Draws the singetail fireball projectile with its own model, turned to the entity's facing and
 * scaled to 0.8, then calls the parent renderer. The model is baked once in the constructor. Each
 * frame the turns and scale are applied inside a pose block, the model is drawn with the fixed
 * texture, and the block closes before the parent call.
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

import fentario.client.model.SingetailFireBallModel;
import fentario.entity.projectile.ScreamingSpikeEntity;
import fentario.entity.projectile.SingetailFireballEntity;

public class SingetailFireBallRenderer extends EntityRenderer<SingetailFireballEntity> {
    /**
     * A single texture location used for both the render type and the m_5478_ result.
     */
    private static final ResourceLocation TEXTURE = new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/singetail_fire_ball.png");
    private final SingetailFireBallModel<ScreamingSpikeEntity> model;

    public SingetailFireBallRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        // Built once from the fireball model's layer location and reused every frame.
        this.model = new SingetailFireBallModel<>(ctx.m_174023_(SingetailFireBallModel.LAYER_LOCATION));
    }

    @Override
    public void m_7392_(SingetailFireballEntity entity, float entityYaw, float partialTicks, PoseStack poseStack,
                        MultiBufferSource buffer, int packedLight) {
        poseStack.m_85836_();

        // Rotate the fireball to match its direction
        poseStack.m_85845_(Vector3f.f_122225_.m_122240_(Mth.m_14179_(partialTicks, entity.f_19859_, entity.m_146908_()) - 90.0F));
        // Each turn combines partialTicks with a previous and a current entity angle through the
        // Mth helper; the first is offset by -90 and this one by +90 degrees so the model points
        // along the entity.
        poseStack.m_85845_(Vector3f.f_122227_.m_122240_(Mth.m_14179_(partialTicks, entity.f_19860_, entity.m_146909_()) + 90.0F));

        // Scale the model down slightly
        poseStack.m_85841_(0.8f, 0.8f, 0.8f);

        // The render type is made directly from the TEXTURE constant each frame.
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(TEXTURE));
        // Drawn with the packed light passed in, a fixed overlay and white, fully opaque colour
        // multipliers, so the texture is not tinted.
        this.model.m_7695_(poseStack, vertexConsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);

        poseStack.m_85849_();
        // The parent runs outside the closed pose block and so is unaffected by this method's
        // turns and scale.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(SingetailFireballEntity entity) {
        return TEXTURE;
    }
}
