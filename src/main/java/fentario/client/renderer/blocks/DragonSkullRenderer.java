/*
 * Draws the dragon skull block entity through GeckoLib's block renderer, using a new
 * DragonSkullModel for its geometry, texture and animation paths.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.DragonSkullHeadEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class DragonSkullRenderer extends GeoBlockRenderer<DragonSkullHeadEntity> {

	public DragonSkullRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new DragonSkullModel());
    }
}
