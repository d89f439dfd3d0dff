/*
 * Draws PoyrazPKGEntityStatue blocks with GeckoLib's GeoBlockRenderer, giving each renderer
 * instance its own PoyrazPKGStatueModel to supply the asset locations.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.PoyrazPKGEntityStatue;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class PoyrazPKGStatueRenderer extends GeoBlockRenderer<PoyrazPKGEntityStatue> {
    public PoyrazPKGStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new PoyrazPKGStatueModel());
    }
}
