/*
 * Draws ZipplebackStatueEntity blocks with GeckoLib's GeoBlockRenderer, built with a
 * ZipplebackStatueModel that points at the zippleback_statue geometry and the statue_zippleback
 * texture.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.ZipplebackStatueEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class ZipplebackStatueRenderer extends GeoBlockRenderer<ZipplebackStatueEntity> {
    public ZipplebackStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new ZipplebackStatueModel());
    }

}
