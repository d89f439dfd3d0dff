/*
 * Hooks the BugraaKTeamEntityStatue type into GeckoLib's block renderer, passing a new
 * BugraaKTeamStatueModel to the superclass so drawing uses that model's team-statue paths.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.BugraaKTeamEntityStatue;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Renderer for Bugraak Team Statue block entity using GeckoLib
 */
public class BugraaKTeamStatueRenderer extends GeoBlockRenderer<BugraaKTeamEntityStatue> {
    public BugraaKTeamStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new BugraaKTeamStatueModel());
    }
}
