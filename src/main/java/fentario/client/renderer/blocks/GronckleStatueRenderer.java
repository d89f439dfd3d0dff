/*
 * Draws the Gronckle statue block entity with GeckoLib's GeoBlockRenderer, passing all geometry,
 * texture and animation lookup to a new GronckleStatueModel.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.GronckleEntityStatue;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class GronckleStatueRenderer extends GeoBlockRenderer<GronckleEntityStatue> {

    public GronckleStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new GronckleStatueModel());
    }
}
