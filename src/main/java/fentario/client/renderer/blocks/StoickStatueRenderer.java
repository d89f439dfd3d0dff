/*
 * Draws StoickStatueEntity blocks with GeckoLib's GeoBlockRenderer, passing a new
 * StoickStatueModel that supplies fixed geometry and texture paths and no animation file.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.StoickStatueEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class StoickStatueRenderer extends GeoBlockRenderer<StoickStatueEntity> {

    public StoickStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new StoickStatueModel());
    }
}
