/*
 * Renders the Mangler turret with GeckoLib. It aims the gun_in bone at the controlling rider's
 * view while the entity reports itself open. The angles are made relative to the mangler and
 * clamped before they are written to the bone. renderRecursively visits every bone, but only
 * gun_in is changed.
 */
package fentario.entity.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;

import fentario.entity.TheManglerEntity;

import software.bernie.geckolib3.geo.render.built.GeoBone;
import software.bernie.geckolib3.renderers.geo.GeoEntityRenderer;

// The Mangler渲染器（用于武器炮台）
public class TheManglerRender extends GeoEntityRenderer<TheManglerEntity> {

    public TheManglerRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TheManglerModel());
    }

    @Override
    public ResourceLocation getTextureLocation(TheManglerEntity entity) {
        // The path matches TheManglerModel's texture, so both sources agree.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/the_mangler.png");
    }

    @Override
    public RenderType getRenderType(TheManglerEntity animatable, float partialTicks, PoseStack stack,
                                    @Nullable MultiBufferSource renderTypeBuffer, @Nullable VertexConsumer vertexBuilder,
                                    int packedLightIn, ResourceLocation textureLocation) {
        // The textureLocation argument is ignored and the texture is looked up again from the
        // entity.
        return RenderType.m_110473_(this.getTextureLocation(animatable));
    }

    @Override
    public void renderRecursively(GeoBone bone, PoseStack stack, VertexConsumer bufferIn, int packedLightIn,
                                  int packedOverlayIn, float red, float green, float blue, float alpha) {

        // 让gun_in骨骼跟随乘客的视角旋转
        if (bone.getName().equals("gun_in")) {
            // The entity cast happens only for the gun_in bone, so other bones never touch the
            // entity here.
            TheManglerEntity mangler = (TheManglerEntity) this.animatable;

            if (mangler != null && mangler.isOpen()) {
                // 从entity获取乘客
                Player rider = mangler.getControllingPassenger();
                // If the turret is open but has no rider, the bone keeps the rotation it last had
                // instead of being reset.
                if (rider != null) {
                    // 获取乘客的头部朝向
                    float playerYaw = rider.m_6080_();
                    float playerPitch = rider.m_146909_();

                    // 获取mangler的朝向
                    float manglerYaw = mangler.m_146908_();

                    // 计算相对于mangler的角度
                    float relativeYaw = playerYaw - manglerYaw;

                    // 规范化角度到-180到180
                    while (relativeYaw > 180) relativeYaw -= 360;
                    while (relativeYaw < -180) relativeYaw += 360;

                    // 限制旋转范围
                    relativeYaw = Math.max(-85f, Math.min(85f, relativeYaw));
                    playerPitch = Math.max(-80f, Math.min(80f, playerPitch));

                    // 应用旋转到gun_in骨骼（注意角度和方向）
                    bone.setRotationY((float) Math.toRadians(-relativeYaw));
                    // Both angles are negated to match the bone's rotation sense in the model.
                    bone.setRotationX((float) Math.toRadians(-playerPitch));
                }
            } else {
                // 炮管关闭时，重置旋转
                bone.setRotationY(0);
                bone.setRotationX(0);
            }
        }

        super.renderRecursively(bone, stack, bufferIn, packedLightIn, packedOverlayIn, red, green, blue, alpha);
    }

    // 原版实体渲染同样使用上面的贴图
    @Override
    public ResourceLocation m_5478_(TheManglerEntity entity) {
        // Routes this texture method through getTextureLocation so both render paths use one path.
        return getTextureLocation(entity);
    }
}
