/*
 * Renders DagurtheDerangedEntity through GeckoLib's GeoEntityRenderer, reading its assets from a
 * new DagurtheDerangedModel, and sets f_114477_ to 0.5 when constructed.
 */
package fentario.entity.model;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import fentario.entity.DagurtheDerangedEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class DagurtheDerangedRender extends GeoEntityRenderer<DagurtheDerangedEntity> {

    public DagurtheDerangedRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DagurtheDerangedModel());
        this.f_114477_ = 0.5f; // Shadow size
    }
}
