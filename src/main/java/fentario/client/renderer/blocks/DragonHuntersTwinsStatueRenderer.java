/*
 * Draws the twin statue block entity through GeckoLib's block renderer. It hands that renderer a
 * new DragonHuntersTwinsStatueModel, which supplies the geometry, texture and animation paths.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.DragonHuntersTwinsStatueEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class DragonHuntersTwinsStatueRenderer extends GeoBlockRenderer<DragonHuntersTwinsStatueEntity> {

	public DragonHuntersTwinsStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new DragonHuntersTwinsStatueModel());
    }
}
