/*
 * Draws snow wraiths with GeckoLib using SnowWraithModel, sets the shadow size for each entity,
 * and rolls airborne adult wraiths. The shadow field starts at 0.5 in the constructor. It is
 * overwritten with the entity's own radius each time a render type is asked for, so it holds the
 * value of the wraith drawn most recently. The roll is added after the parent's rotations.
 */
package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import fentario.entity.model.SnowWraithModel;
import fentario.entity.snow_wraith.AdultSnowWraithEntity;
import fentario.entity.snow_wraith.SnowWraithEntity;

import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

public class SnowWraithRenderer extends GeoEntityRenderer<SnowWraithEntity> {
    public SnowWraithRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new SnowWraithModel());
        // The starting shadow size, used until the first render type request replaces it.
        this.f_114477_ = 0.5f;
    }

    @Override
    public RenderType getRenderType(SnowWraithEntity entity, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        this.f_114477_ = entity.getShadowRadius();
        // The textureLocation argument is not used; the texture comes from getTextureLocation for
        // this entity.
        return RenderType.m_110473_(getTextureLocation(entity));
    }

    @Override
    protected void applyRotations(SnowWraithEntity entity, PoseStack stack, float ageInTicks, float rotationYaw, float partialTicks) {
        // The parent rotations run first, so the roll is applied in the frame they leave behind.
        super.applyRotations(entity, stack, ageInTicks, rotationYaw, partialTicks);
        
        // Apply body rolling while airborne
        if (entity instanceof AdultSnowWraithEntity wraith && !wraith.isCurrentlyGrounded()) {
            // Only adult wraiths that are not grounded roll; young wraiths and grounded adults
            // keep just the parent's rotations.
            float roll = wraith.getSmoothedRoll();
            stack.m_85845_(Vector3f.f_122227_.m_122240_(roll));
        }
    }
}
