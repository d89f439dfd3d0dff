package fentario.client.renderer.blocks.flag;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.flag.FearClassFlagEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Draws FearClassFlagEntity with FearClassFlagModel.
 */
public class FearClassFlagRenderer extends GeoBlockRenderer<FearClassFlagEntity>
{
    public FearClassFlagRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {
        // A class flag has one fixed texture, so the model's own texture is used as it is.
        super(rendererDispatcherIn, new FearClassFlagModel());
    }
}
