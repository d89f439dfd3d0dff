/*
 * Supplies a renderer for TheManglerEntity that draws nothing, because its draw override m_7392_
 * has an empty body. The texture override returns one fixed vanilla texture location for every
 * entity.
 */
package fentario.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import fentario.entity.TheManglerEntity;

public class TheManglerRenderer extends EntityRenderer<TheManglerEntity> {
    // Use a vanilla texture as a placeholder
    private static final ResourceLocation PLACEHOLDER = new ResourceLocation("minecraft", "textures/misc/forcefield.png");

    public TheManglerRenderer(EntityRendererProvider.Context ctx) {
        super(ctx);
        this.f_114477_ = 0.6F;
    }

    // Render nothing - completely invisible
    @Override
    public void m_7392_(TheManglerEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Do nothing - no rendering
    }

    @Override
    public ResourceLocation m_5478_(TheManglerEntity entity) {
        // The same shared constant is returned whatever entity is passed. Nothing here binds or
        // draws it.
        return PLACEHOLDER;
    }
}
