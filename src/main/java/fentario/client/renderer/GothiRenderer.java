/*
 * Renders the Gothi entity with GeckoLib through GothiModel, setting f_114477_ to 0.5f once the
 * base renderer is built.
 */
package fentario.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import fentario.client.model.GothiModel;
import fentario.entity.Gothi;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class GothiRenderer extends GeoEntityRenderer<Gothi> {
    public GothiRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new GothiModel());
        this.f_114477_ = 0.5f;
    }
}
