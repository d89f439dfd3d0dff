/*
 * Draws TreasureChestBlockEntity blocks with GeckoLib's GeoBlockRenderer and a
 * TreasureChestBlockModel, and overrides how the render type is chosen.
 */
package fentario.client.renderer.blocks;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.TreasureChestBlockEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class TreasureChestBlockRenderer extends GeoBlockRenderer<TreasureChestBlockEntity> {
    public TreasureChestBlockRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new TreasureChestBlockModel());
    }

    @Override
    public RenderType getRenderType(TreasureChestBlockEntity animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // Ignores the textureLocation argument and the buffers passed in. It builds the render
        // type with the RenderType factory called here, from the texture that getTextureLocation
        // returns for this chest.
        return RenderType.m_110473_(getTextureLocation(animatable));
    }
}
