/*
 * Draws the Nadder statue block entity with GeckoLib's GeoBlockRenderer, passing all geometry,
 * texture and animation lookup to a new NadderStatueModel.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.NadderEntityStatue;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class NadderStatueRenderer extends GeoBlockRenderer<NadderEntityStatue> {
    public NadderStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new NadderStatueModel());
    }
}
