/*
 * Hooks the statue block entity into GeckoLib's block renderer, passing a new
 * BabySnowWraithStatueModel to the superclass so drawing uses that model's stone-textured geometry
 * and animation.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.BabySnowWraithStatueEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Renderer for Baby Snow Wraith Statue block entity using GeckoLib
 */
public class BabySnowWraithStatueRenderer extends GeoBlockRenderer<BabySnowWraithStatueEntity> {
    public BabySnowWraithStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new BabySnowWraithStatueModel());
    }
}
