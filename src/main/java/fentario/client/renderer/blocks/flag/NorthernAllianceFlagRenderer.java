package fentario.client.renderer.blocks.flag;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.flag.NorthernAllianceFlagEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Draws NorthernAllianceFlagEntity with NorthernAllianceFlagModel.
 */
public class NorthernAllianceFlagRenderer extends GeoBlockRenderer<NorthernAllianceFlagEntity>
{
    public NorthernAllianceFlagRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {
        // A class flag has one fixed texture, so the model's own texture is used as it is.
        super(rendererDispatcherIn, new NorthernAllianceFlagModel());
    }
}
