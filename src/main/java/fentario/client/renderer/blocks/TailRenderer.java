/*
 * Draws TailEntity blocks with GeckoLib's GeoBlockRenderer, backed by a new TailModel and its
 * fixed geometry and texture paths.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.TailEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class TailRenderer extends GeoBlockRenderer<TailEntity> {
    public TailRenderer(BlockEntityRendererProvider.Context rendererDispatcher) {
        super(rendererDispatcher, new TailModel());
    }
}
