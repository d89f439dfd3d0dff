package fentario.entity.snow_wraith.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import fentario.entity.snow_wraith.JuvenileSnowWraithEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

/**
 * Draws the juvenile with the baby's assets (through JuvenileSnowWraithModel), scaled up from the
 * baby's half size in the ratio of the two stages' widths in GrowthStage (1.0 / 0.6).
 */
public class JuvenileSnowWraithRenderer extends GeoEntityRenderer<JuvenileSnowWraithEntity> {
    public JuvenileSnowWraithRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new JuvenileSnowWraithModel());
        // Half the juvenile's width of 1.0.
        this.f_114477_ = 0.5f;
    }

    @Override
    public void render(JuvenileSnowWraithEntity entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn) {
        // Push and pop stay paired so the scale affects only this entity.
        stack.m_85836_();
        // The baby draws at 0.5 for a width of 0.6; 0.5 * 1.0 / 0.6 gives about 0.83.
        float scale = 0.5f * 1.0f / 0.6f;
        stack.m_85841_(scale, scale, scale);
        super.render(entity, entityYaw, partialTicks, stack, bufferIn, packedLightIn);
        stack.m_85849_();
    }
}
