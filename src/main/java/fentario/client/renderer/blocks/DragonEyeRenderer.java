/*
 * Draws the dragon eye block entity through GeckoLib's block renderer, using a new DragonEyeModel
 * for its geometry, texture and animation paths.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.DragonEyeBlockEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class DragonEyeRenderer extends GeoBlockRenderer<DragonEyeBlockEntity> {

	public DragonEyeRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new DragonEyeModel());
    }
}
