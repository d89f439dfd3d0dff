/*
 * Renders JohannEntity through GeckoLib's GeoEntityRenderer with a new JohannModel for its assets,
 * and sets f_114477_ to 0.5.
 */
package fentario.entity.model;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import fentario.entity.JohannEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class JohannRender extends GeoEntityRenderer<JohannEntity> {

    public JohannRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new JohannModel());
        this.f_114477_ = 0.5f; // Shadow size
    }
}
