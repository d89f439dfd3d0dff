/*
 * Renders traders through GeckoLib with TradersModel and a shadow radius of 0.5.
 */
package fentario.entity.model;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import fentario.entity.Traders;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class TradersRender extends GeoEntityRenderer<Traders> {
    public TradersRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TradersModel());
        this.f_114477_ = 0.5f;
    }
}
