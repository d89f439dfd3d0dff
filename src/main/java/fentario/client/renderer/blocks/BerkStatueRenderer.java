/*
 * Hooks the statue block entity into GeckoLib's block renderer with a new BerkStatueModel, so its
 * lit-frame texture choice applies when drawn.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.BerkStatueEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class BerkStatueRenderer extends GeoBlockRenderer<BerkStatueEntity> {
    public BerkStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new BerkStatueModel());
    }
}
