/*
 * Draws the snow wraith's frost blast with GeckoLib through FrostBlastModel. The model is scaled
 * by the same 0.8 on each of three axes before GeckoLib renders it.
 */
package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import fentario.client.model.FrostBlastModel;
import fentario.entity.snow_wraith.projectile.FrostBlastEntity;

import software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer;

public class FrostBlastRenderer extends GeoProjectilesRenderer<FrostBlastEntity> {
    public FrostBlastRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new FrostBlastModel());
    }

    @Override
    public void m_7392_(FrostBlastEntity entityIn, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn) {
        // The scale sits between m_85836_ and m_85849_, so it wraps only the super call.
        stack.m_85836_();
        // Using equal values on all three axes keeps the model's proportions.
        stack.m_85841_(0.8f, 0.8f, 0.8f);
        super.m_7392_(entityIn, entityYaw, partialTicks, stack, bufferIn, packedLightIn);
        stack.m_85849_();
    }
}
