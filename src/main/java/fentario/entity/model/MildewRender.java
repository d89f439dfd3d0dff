/*
 * Renders Mildew through GeckoLib's GeoEntityRenderer with a new MildewModel for its assets, and
 * sets f_114477_ to 0.5.
 */
package fentario.entity.model;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import fentario.entity.Mildew;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class MildewRender extends GeoEntityRenderer<Mildew> {

    public MildewRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new MildewModel());
        this.f_114477_ = 0.5f; // Shadow size
    }
}
