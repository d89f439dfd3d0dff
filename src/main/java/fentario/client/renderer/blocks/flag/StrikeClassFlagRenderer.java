package fentario.client.renderer.blocks.flag;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.flag.StrikeClassFlagEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Draws StrikeClassFlagEntity with StrikeClassFlagModel.
 */
public class StrikeClassFlagRenderer extends GeoBlockRenderer<StrikeClassFlagEntity>
{
    public StrikeClassFlagRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {
        // A class flag has one fixed texture, so the model's own texture is used as it is.
        super(rendererDispatcherIn, new StrikeClassFlagModel());
    }
}
