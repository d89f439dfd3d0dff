/*
 * Block entity renderer for Deadly Nadder trapdoors that passes a new DeadlyNadderTrapdoorModel to
 * GeoBlockRenderer, which does the drawing.
 */
package fentario.client.renderer.trapdoor;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.trapdoor.DeadlyNadderTrapdoorEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class DeadlyNadderTrapdoorRenderer extends GeoBlockRenderer<DeadlyNadderTrapdoorEntity> {
    
    public DeadlyNadderTrapdoorRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        // Each renderer instance builds its own model object.
        super(rendererDispatcherIn, new DeadlyNadderTrapdoorModel());
    }
    
    // No other methods needed! The base GeoBlockRenderer handles everything
}
