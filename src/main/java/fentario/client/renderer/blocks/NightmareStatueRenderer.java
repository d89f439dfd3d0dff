/*
 * Draws the Nightmare statue block entity with GeckoLib's GeoBlockRenderer, passing all geometry,
 * texture and animation lookup to a new NightmareStatueModel.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.NightmareEntityStatue;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class NightmareStatueRenderer extends GeoBlockRenderer<NightmareEntityStatue> {
    public NightmareStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new NightmareStatueModel());
    }
}
