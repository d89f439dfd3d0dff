/*
 * Renders WarLordFlagBlockEntity through GeoBlockRenderer with WarLordFlagBlockModel, overriding
 * the render type so that it is built from the same per-colour warlord texture the model names.
 */
package fentario.client.renderer.blocks.flag;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.WarLordFlagBlockEntity;
import fentario.block.flag.WarLordFlagBlock;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class WarLordFlagBlockRenderer extends GeoBlockRenderer<WarLordFlagBlockEntity>
{
    public WarLordFlagBlockRenderer(BlockEntityRendererProvider.Context context)
    {
        // A new WarLordFlagBlockModel is passed to the base renderer, which fetches geometry,
        // texture and animation locations from it.
        super(context, new WarLordFlagBlockModel());
    }

    @Override
    public RenderType getRenderType(WarLordFlagBlockEntity animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // The textureLocation argument is unused and the path is rebuilt to mirror
        // WarLordFlagBlockModel.getTextureLocation. Editing the folder or prefix in only one place
        // would split the two.
        return RenderType.m_110452_(new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/warlord/" + "flag_warlord_" + animatable.m_58900_().m_61143_(WarLordFlagBlock.COLOR).m_41065_()+ ".png"));
    }
}
