package fentario.client.renderer.blocks.flag;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.flag.SharpClassFlagEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Draws SharpClassFlagEntity with SharpClassFlagModel.
 */
public class SharpClassFlagRenderer extends GeoBlockRenderer<SharpClassFlagEntity>
{
    public SharpClassFlagRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {
        // A class flag has one fixed texture, so the model's own texture is used as it is.
        super(rendererDispatcherIn, new SharpClassFlagModel());
    }
}
