/*
 * Renders Gronckle oak trapdoor block entities by giving GeoBlockRenderer a freshly created
 * GronckleOakTrapdoorModel, and the base class does the rest.
 */
package fentario.client.renderer.trapdoor;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.trapdoor.GronckleOakTrapdoorEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class GronckleOakTrapdoorRenderer extends GeoBlockRenderer<GronckleOakTrapdoorEntity> {
    
    public GronckleOakTrapdoorRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        // A new model instance is created per renderer.
        super(rendererDispatcherIn, new GronckleOakTrapdoorModel());
    }
    
    // No other methods needed! The base GeoBlockRenderer handles everything
}
