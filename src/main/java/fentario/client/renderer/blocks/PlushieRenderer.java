/*
 * Draws PlushieBlockEntity blocks with GeckoLib's GeoBlockRenderer, giving each renderer instance
 * a new PlushieModel as the model it draws from.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.PlushieBlockEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class PlushieRenderer extends GeoBlockRenderer<PlushieBlockEntity> {
    public PlushieRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new PlushieModel());
    }
}
