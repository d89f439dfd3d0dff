/*
 * Hooks the head block entity into GeckoLib's block renderer, passing a new BoneknapperHeadModel
 * to the superclass so drawing uses that model's resource paths.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.BoneknapperHeadEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Renderer for Boneknapper Head block entity using GeckoLib
 */
public class BoneknapperHeadRenderer extends GeoBlockRenderer<BoneknapperHeadEntity> {
    public BoneknapperHeadRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new BoneknapperHeadModel());
    }
}
