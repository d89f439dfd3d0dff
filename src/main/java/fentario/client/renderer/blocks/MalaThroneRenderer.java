/*
 * Draws the throne block entity with GeckoLib's GeoBlockRenderer, passing resource lookup to
 * MalaThroneModel, which this renderer takes from fentario.client.model rather than from this
 * package.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.MalaThroneBlockEntity;
import fentario.client.model.MalaThroneModel;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class MalaThroneRenderer extends GeoBlockRenderer<MalaThroneBlockEntity> {
    public MalaThroneRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new MalaThroneModel());
    }
}
