/*
 * Draws the ice plasma projectile through a GeckoLib projectile renderer with its own model,
 * shrunk to 0.8.
 */
package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;

import fentario.client.model.SnowWraithPlasmaModel;
import fentario.entity.snow_wraith.projectile.IcePlasmaEntity;

import software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer;

public class SnowWraithPlasmaRenderer extends GeoProjectilesRenderer<IcePlasmaEntity> {
    public SnowWraithPlasmaRenderer(EntityRendererProvider.Context context) {
        super(context, new SnowWraithPlasmaModel());
    }

    @Override
    public void m_7392_(IcePlasmaEntity entityIn, float entityYaw, float partialTicks, PoseStack matrixStackIn, MultiBufferSource bufferIn, int packedLightIn) {
        matrixStackIn.m_85836_();
        matrixStackIn.m_85841_(0.8F, 0.8F, 0.8F);
        // The scale is set before delegating and the block is closed right after, so the parent's
        // whole draw is scaled by 0.8 and later draws are not.
        super.m_7392_(entityIn, entityYaw, partialTicks, matrixStackIn, bufferIn, packedLightIn);
        matrixStackIn.m_85849_();

    }
}
