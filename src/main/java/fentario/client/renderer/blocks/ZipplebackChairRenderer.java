/*
 * Draws ZipplebackChairEntity blocks with GeckoLib's GeoBlockRenderer, passing a new
 * ZipplebackChairModel that supplies fixed geometry and texture paths and no animation file.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.ZipplebackChairEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class ZipplebackChairRenderer extends GeoBlockRenderer<ZipplebackChairEntity> {
    public ZipplebackChairRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new ZipplebackChairModel());
    }
}
