/*
 * Draws the mortar block entity through GeckoLib, taking geometry and animation from
 * MortarBlockModel while choosing the texture itself. The texture follows the block entity's
 * material type and processing level, read fresh on each call, so the look changes as soon as
 * either value changes. getRenderType builds its render type from that same choice rather than
 * from the texture argument it is given.
 */
package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.MortarBlockEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class MortarBlockEntityRenderer extends GeoBlockRenderer<MortarBlockEntity> {
    public MortarBlockEntityRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new MortarBlockModel());
    }

    @Override
    public ResourceLocation getTextureLocation(MortarBlockEntity animatable) {
        String texturePath;
        
        // Select texture based on material type and processing level
        if (animatable.getMaterialType() == MortarBlockEntity.MaterialType.MONSTER_NIGHTMARE) {
            // Processing level is clamped to 0..4 and shifted to a 1-based file suffix 1..5: level
            // -3 gives 1, level 2 gives 3, level 7 gives 5. Each material branch below repeats
            // this same mapping.
            int textureIndex = Math.min(Math.max(animatable.getProcessingLevel(), 0), 4) + 1;
            texturePath = "textures/blocks/mortar/mortar_monster_nightmare_" + textureIndex + ".png";
        } else if (animatable.getMaterialType() == MortarBlockEntity.MaterialType.RUMBLEHORN) {
            int textureIndex = Math.min(Math.max(animatable.getProcessingLevel(), 0), 4) + 1;
            texturePath = "textures/blocks/mortar/mortar_rumblehorn_" + textureIndex + ".png";
        } else if (animatable.getMaterialType() == MortarBlockEntity.MaterialType.NIGHT_FURY) {
            int textureIndex = Math.min(Math.max(animatable.getProcessingLevel(), 0), 4) + 1;
            texturePath = "textures/blocks/mortar/mortar_nightfury_" + textureIndex + ".png";
        } else if (animatable.getMaterialType() == MortarBlockEntity.MaterialType.LIGHT_FURY) {
            int textureIndex = Math.min(Math.max(animatable.getProcessingLevel(), 0), 4) + 1;
            texturePath = "textures/blocks/mortar/mortar_light_fury_" + textureIndex + ".png";
        } else if (animatable.getMaterialType() == MortarBlockEntity.MaterialType.GRONCKLE) {
            int textureIndex = Math.min(Math.max(animatable.getProcessingLevel(), 0), 4) + 1;
            texturePath = "textures/blocks/mortar/mortar_gronckle_" + textureIndex + ".png";
        } else if (animatable.getMaterialType() == MortarBlockEntity.MaterialType.DEADLY_NADDER) {
            int textureIndex = Math.min(Math.max(animatable.getProcessingLevel(), 0), 4) + 1;
            texturePath = "textures/blocks/mortar/mortar_deadly_nadder_" + textureIndex + ".png";
        } else if (animatable.getMaterialType() == MortarBlockEntity.MaterialType.HIDEOUS_ZIPPLEBACK) {
            int textureIndex = Math.min(Math.max(animatable.getProcessingLevel(), 0), 4) + 1;
            texturePath = "textures/blocks/mortar/mortar_hideous_zippleback_" + textureIndex + ".png";
        } else {
            texturePath = "textures/blocks/mortar/mortar.png";
        }
        
        // Every choice resolves in the same mod namespace, so each material and suffix pair needs
        // a matching file under textures/blocks/mortar.
        return new ResourceLocation("rise_of_the_pkg_islands", texturePath);
    }

    @Override
    public RenderType getRenderType(MortarBlockEntity animatable, float partialTicks, PoseStack stack, @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // The textureLocation parameter is ignored; the texture is recomputed from the entity so
        // the render type always matches getTextureLocation.
        return RenderType.m_110473_(getTextureLocation(animatable));
    }
}
