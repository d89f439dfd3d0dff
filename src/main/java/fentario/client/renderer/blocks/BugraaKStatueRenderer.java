/*
 * Hooks the BugraaKEntityStatue type into GeckoLib's block renderer, passing a new
 * BugraaKStatueModel to the superclass so drawing uses that model's paths.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.BugraaKEntityStatue;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Renderer for Bugraak Statue block entity using GeckoLib
 */
public class BugraaKStatueRenderer extends GeoBlockRenderer<BugraaKEntityStatue> {
    public BugraaKStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new BugraaKStatueModel());
    }
}
