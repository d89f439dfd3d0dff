/*
 * Draws SnowWraithStatueEntity blocks with GeckoLib's GeoBlockRenderer, built with a
 * SnowWraithStatueModel so the shared snow_wraith_toy geometry appears with the stone texture.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.SnowWraithStatueEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class SnowWraithStatueRenderer extends GeoBlockRenderer<SnowWraithStatueEntity> {
    public SnowWraithStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new SnowWraithStatueModel());
    }
}
