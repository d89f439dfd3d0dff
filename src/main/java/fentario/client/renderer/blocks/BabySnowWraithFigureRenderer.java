/*
 * Hooks the figure block entity into GeckoLib's block renderer, passing a new
 * BabySnowWraithFigureModel to the superclass so drawing uses that model's oak-textured geometry
 * and animation.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.BabySnowWraithFigureEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Renderer for Baby Snow Wraith Figure block entity using GeckoLib
 */
public class BabySnowWraithFigureRenderer extends GeoBlockRenderer<BabySnowWraithFigureEntity> {
    public BabySnowWraithFigureRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new BabySnowWraithFigureModel());
    }
}
