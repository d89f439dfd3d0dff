/*
 * A GeckoLib entity renderer that draws BabySnowWraithEntity through BabySnowWraithModel and sets
 * the inherited f_114477_ to 0.3 at construction. Both render and m_7392_ end in render, which
 * wraps the superclass draw between m_85836_ and m_85849_ on the caller's PoseStack, after passing
 * 0.5 for all three axes to m_85841_.
 */
package fentario.entity.snow_wraith.model;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;

import fentario.entity.snow_wraith.BabySnowWraithEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class BabySnowWraithRenderer extends GeoEntityRenderer<BabySnowWraithEntity> {
    public BabySnowWraithRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new BabySnowWraithModel());
        this.f_114477_ = 0.3f;
    }

    @Override
    public void render(BabySnowWraithEntity entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn) {
        stack.m_85836_();
        float scale = 0.5f;
        stack.m_85841_(scale, scale, scale);
        stack.m_85837_(0.0, 0.0, 0.0);
        super.render(entity, entityYaw, partialTicks, stack, bufferIn, packedLightIn);
        stack.m_85849_();
    }

    @Override
    public void m_7392_(BabySnowWraithEntity entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn) {
        // Forwards every argument unchanged, so this entry point gets the same treatment as a
        // direct call to render.
        render(entity, entityYaw, partialTicks, stack, bufferIn, packedLightIn);
    }
}
