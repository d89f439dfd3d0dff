/*
 * Draws Light Fury trapdoor block entities through GeoBlockRenderer, supplying a new
 * LightFuryTrapdoorModel for the paths.
 */
package fentario.client.renderer.trapdoor;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.trapdoor.LightFuryTrapdoorEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class LightFuryTrapdoorRenderer extends GeoBlockRenderer<LightFuryTrapdoorEntity> {
    
    public LightFuryTrapdoorRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        // Each renderer gets its own model object.
        super(rendererDispatcherIn, new LightFuryTrapdoorModel());
    }
    
    // No other methods needed! The base GeoBlockRenderer handles everything
}
