/*
 * Draws the golden chest block entity through GeckoLib's block renderer, using a new
 * GoldenChestBlockModel for its geometry, texture and animation paths.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.GoldenChestBlockEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class GoldenChestBlockRenderer extends GeoBlockRenderer<GoldenChestBlockEntity> {

	public GoldenChestBlockRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new GoldenChestBlockModel());
    }
}
