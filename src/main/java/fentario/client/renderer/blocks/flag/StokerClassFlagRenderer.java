package fentario.client.renderer.blocks.flag;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.flag.StokerClassFlagEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Draws StokerClassFlagEntity with StokerClassFlagModel.
 */
public class StokerClassFlagRenderer extends GeoBlockRenderer<StokerClassFlagEntity>
{
    public StokerClassFlagRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {
        // A class flag has one fixed texture, so the model's own texture is used as it is.
        super(rendererDispatcherIn, new StokerClassFlagModel());
    }
}
