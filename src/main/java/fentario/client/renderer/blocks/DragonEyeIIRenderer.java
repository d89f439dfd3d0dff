/*
 * Draws the second dragon eye block entity through GeckoLib's block renderer, giving it a new
 * DragonEyeIIModel that supplies its geometry, texture and animation paths.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.DragonEyeIIBlockEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class DragonEyeIIRenderer extends GeoBlockRenderer<DragonEyeIIBlockEntity> {

	public DragonEyeIIRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new DragonEyeIIModel());
    }
}
