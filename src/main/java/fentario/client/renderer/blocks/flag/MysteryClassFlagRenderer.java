package fentario.client.renderer.blocks.flag;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.flag.MysteryClassFlagEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Draws MysteryClassFlagEntity with MysteryClassFlagModel.
 */
public class MysteryClassFlagRenderer extends GeoBlockRenderer<MysteryClassFlagEntity>
{
    public MysteryClassFlagRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {
        // A class flag has one fixed texture, so the model's own texture is used as it is.
        super(rendererDispatcherIn, new MysteryClassFlagModel());
    }
}
