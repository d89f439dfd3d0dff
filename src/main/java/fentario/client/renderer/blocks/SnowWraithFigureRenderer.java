/*
 * Draws SnowWraithFigureEntity blocks with GeckoLib's GeoBlockRenderer using a
 * SnowWraithFigureModel, so the figure shows the shared snow_wraith_toy geometry with the oak
 * texture.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.SnowWraithFigureEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class SnowWraithFigureRenderer extends GeoBlockRenderer<SnowWraithFigureEntity> {
    public SnowWraithFigureRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new SnowWraithFigureModel());
    }
}
