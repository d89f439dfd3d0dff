/*
 * Renders Gothi through GeckoLib's GeoEntityRenderer with a new GothiModel for its assets, and
 * sets f_114477_ to 0.5.
 */
package fentario.entity.model;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import fentario.entity.Gothi;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class GothiRender extends GeoEntityRenderer<Gothi> {

    public GothiRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new GothiModel());
        this.f_114477_ = 0.5f; // Shadow size
    }
}
