/*
 * Draws SnowWraithFigurineBlockEntity blocks with GeckoLib's GeoBlockRenderer. Unlike the other
 * renderers in this package, it takes its model from fentario.client.model, so that package sets
 * its asset paths.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.SnowWraithFigurineBlockEntity;
import fentario.client.model.SnowWraithFigurineModel;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class SnowWraithFigurineRenderer extends GeoBlockRenderer<SnowWraithFigurineBlockEntity> {
    public SnowWraithFigurineRenderer(BlockEntityRendererProvider.Context context) {
        super(context, new SnowWraithFigurineModel());
    }
}
