/*
 * Renderer for Hideous Zippleback trapdoor block entities, handing a new
 * HideousZipplebackTrapdoorModel to GeoBlockRenderer, which handles all drawing.
 */
package fentario.client.renderer.trapdoor;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.trapdoor.HideousZipplebackTrapdoorEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class HideousZipplebackTrapdoorRenderer extends GeoBlockRenderer<HideousZipplebackTrapdoorEntity> {
    
    public HideousZipplebackTrapdoorRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        // The model is constructed here, once per renderer instance.
        super(rendererDispatcherIn, new HideousZipplebackTrapdoorModel());
    }
    
    // No other methods needed! The base GeoBlockRenderer handles everything
}
