package fentario.client.renderer.blocks.flag;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.flag.TidalClassFlagEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Draws TidalClassFlagEntity with TidalClassFlagModel.
 */
public class TidalClassFlagRenderer extends GeoBlockRenderer<TidalClassFlagEntity>
{
    public TidalClassFlagRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {
        // A class flag has one fixed texture, so the model's own texture is used as it is.
        super(rendererDispatcherIn, new TidalClassFlagModel());
    }
}
