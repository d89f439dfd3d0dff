/*
 * Draws the bola with GeckoLib through BolaProjectileModel. The entity's rotation values are
 * applied to the pose stack before GeckoLib renders.
 */
package fentario.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import fentario.entity.BolaProjectileEntity;

import software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer;

public class BolaProjectileRenderer extends GeoProjectilesRenderer<BolaProjectileEntity> {

    public BolaProjectileRenderer(EntityRendererProvider.Context context) {
        super(context, new BolaProjectileModel());
    }

    @Override
    public ResourceLocation m_5478_(BolaProjectileEntity object) {
        // getTextureLocation and getRenderType both read their texture from here.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/bolas.png");
    }

    @Override
    public void m_7392_(BolaProjectileEntity entity, float entityYaw, float partialTicks, PoseStack stack, MultiBufferSource bufferIn, int packedLightIn) {
        // The two rotations sit between m_85836_ and m_85849_, so they wrap only the super call
        // below.
        stack.m_85836_();
        // The rotation uses m_146908_() rather than the entityYaw argument, offset by 90. A value
        // of 90 yields a rotation of 0.
        float yaw = entity.m_146908_() - 90;
        stack.m_85845_(Vector3f.f_122225_.m_122240_(yaw));
        float pitch = entity.m_146909_();
        stack.m_85845_(Vector3f.f_122227_.m_122240_(pitch));
        // entityYaw is still passed to super unchanged.
        super.m_7392_(entity, entityYaw, partialTicks, stack, bufferIn, packedLightIn);
        stack.m_85849_();
    }


    @Override
    public RenderType getRenderType(BolaProjectileEntity animatable, float partialTicks, PoseStack stack, MultiBufferSource renderTypeBuffer, VertexConsumer vertexBuilder, int packedLightIn, ResourceLocation textureLocation) {
        // The textureLocation argument is ignored; the render type is built from m_5478_ instead.
        return RenderType.m_110473_(this.m_5478_(animatable));
    }

    @Override
    public ResourceLocation getTextureLocation(BolaProjectileEntity instance) {
        // Delegating here keeps this renderer's texture defined in one method.
        return this.m_5478_(instance);
    }
}
