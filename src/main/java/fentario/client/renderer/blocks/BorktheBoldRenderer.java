/*
 * Hooks BorktheBoldStatueEntity into GeckoLib's block renderer by handing the superclass a new
 * BorktheBoldModel, whose fixed paths decide what is drawn.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.BorktheBoldStatueEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class BorktheBoldRenderer extends GeoBlockRenderer<BorktheBoldStatueEntity> {
    public BorktheBoldRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new BorktheBoldModel());
    }
}
