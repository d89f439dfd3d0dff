/*
 * Renders SkullFlagEntity blocks via GeoBlockRenderer, with SkullFlagModel supplying geometry. The
 * render type is made from the same colour-dependent texture path that the model builds.
 */
package fentario.client.renderer.blocks.flag;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.SkullFlagEntity;
import fentario.block.flag.SkullFlagBlock;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class SkullFlagRenderer extends GeoBlockRenderer<SkullFlagEntity>
{
    public SkullFlagRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn)
    {
        // The GeoBlockRenderer base receives a new SkullFlagModel and uses it to look up geometry
        // and texture.
        super(rendererDispatcherIn, new SkullFlagModel());
    }

    @Override
    public RenderType getRenderType(SkullFlagEntity animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation)
    {
        // The textureLocation parameter is ignored and the path is recomputed to match
        // SkullFlagModel.getTextureLocation. Both must change together, or the render type and the
        // model would name different files.
        return RenderType.m_110452_(new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/skull/" + "flag_skull_" + animatable.m_58900_().m_61143_(SkullFlagBlock.COLOR).m_41065_()+ ".png"));
    }
}
