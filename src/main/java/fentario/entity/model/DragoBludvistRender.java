/*
 * Renders DragoBludvistEntity through GeckoLib's GeoEntityRenderer, reading its assets from a new
 * DragoBludvistModel, and sets f_114477_ to 0.5 when constructed.
 */
package fentario.entity.model;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import fentario.entity.DragoBludvistEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class DragoBludvistRender extends GeoEntityRenderer<DragoBludvistEntity> {

    public DragoBludvistRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DragoBludvistModel());
        this.f_114477_ = 0.5f; // Shadow size
    }
}
