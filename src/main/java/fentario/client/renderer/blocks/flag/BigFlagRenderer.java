package fentario.client.renderer.blocks.flag;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.BigFlagEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Draws BigFlagEntity with BigFlagModel.
 */
public class BigFlagRenderer extends GeoBlockRenderer<BigFlagEntity>
{
    public BigFlagRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {
        // The big flag's texture is fixed, so the model's own texture is used as it is.
        super(rendererDispatcherIn, new BigFlagModel());
    }
}
