package fentario.client.renderer.blocks.flag;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.flag.BoulderClassFlagEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Draws BoulderClassFlagEntity with BoulderClassFlagModel.
 */
public class BoulderClassFlagRenderer extends GeoBlockRenderer<BoulderClassFlagEntity>
{
    public BoulderClassFlagRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {
        // A class flag has one fixed texture, so the model's own texture is used as it is.
        super(rendererDispatcherIn, new BoulderClassFlagModel());
    }
}
