/*
 * Hooks the throne block entity into GeckoLib's block renderer by handing the superclass a new
 * BarfAndBelchThroneModel, whose fixed paths then decide what is drawn.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.BarfAndBelchThroneEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Renderer for Barf and Belch Throne block entity using GeckoLib
 */
public class BarfAndBelchThroneRenderer extends GeoBlockRenderer<BarfAndBelchThroneEntity> {
    public BarfAndBelchThroneRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new BarfAndBelchThroneModel());
    }
}
