/*
 * Renders Night Fury trapdoor block entities by passing a new NightFuryTrapdoorModel to
 * GeoBlockRenderer, which draws them.
 */
package fentario.client.renderer.trapdoor;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.trapdoor.NightFuryTrapdoorEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class NightFuryTrapdoorRenderer extends GeoBlockRenderer<NightFuryTrapdoorEntity> {
    
    public NightFuryTrapdoorRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        // A separate model object is made for each renderer.
        super(rendererDispatcherIn, new NightFuryTrapdoorModel());
    }
    
    // No other methods needed! The base GeoBlockRenderer handles everything
}
