/*
 * Draws BerserkerFlagEntity blocks through GeckoLib's GeoBlockRenderer, with BerserkerFlagModel
 * providing geometry. The render type is built from the same per-colour texture path that the
 * model computes.
 */
package fentario.client.renderer.blocks.flag;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.BerserkerFlagEntity;
import fentario.block.flag.BerserkerFlagBlock;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class BerserkerFlagRenderer extends GeoBlockRenderer<BerserkerFlagEntity>
{
    public BerserkerFlagRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {
        // A new BerserkerFlagModel is handed to the GeoBlockRenderer base, which queries it for
        // the geometry and texture locations.
        super(rendererDispatcherIn, new BerserkerFlagModel());
    }

    @Override
    public RenderType getRenderType(BerserkerFlagEntity animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation)
    {
        // The textureLocation argument goes unused and the path is rebuilt exactly as
        // BerserkerFlagModel.getTextureLocation builds it. Changing the naming in only one of the
        // two places would leave the render type and the model pointing at different textures.
        return RenderType.m_110452_(new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/berserker/" + "flag_berserker_" + animatable.m_58900_().m_61143_(BerserkerFlagBlock.COLOR).m_41065_()+ ".png"));
    }
}
