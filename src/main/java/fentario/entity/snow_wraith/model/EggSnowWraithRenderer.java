/*
 * Draws EggSnowWraithEntity through GeckoLib with a new EggSnowWraithModel and sets the inherited
 * f_114477_ to 0.3, adding no scaling of its own.
 */
package fentario.entity.snow_wraith.model;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import fentario.entity.snow_wraith.EggSnowWraithEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class EggSnowWraithRenderer extends GeoEntityRenderer<EggSnowWraithEntity> {
    public EggSnowWraithRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new EggSnowWraithModel());
        this.f_114477_ = 0.3f;
    }
}
