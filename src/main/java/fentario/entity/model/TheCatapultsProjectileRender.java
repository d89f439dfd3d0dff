/*
 * Chooses how catapult projectiles look on the client. GeckoLib draws them with
 * TheCatapultsProjectileModel, and the texture comes from the entity's projectile type. The pose
 * stack is turned by the entity's yaw and by m_146909_ before the GeckoLib draw runs. Both texture
 * methods resolve through one switch, so each render path gets the same texture.
 */
package fentario.entity.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Vector3f;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;

import fentario.entity.projectile.CatapultProjectileEntity;

import software.bernie.geckolib3.renderers.geo.GeoProjectilesRenderer;

public class TheCatapultsProjectileRender extends GeoProjectilesRenderer<CatapultProjectileEntity> {
    public TheCatapultsProjectileRender(EntityRendererProvider.Context renderManager) {
        super(renderManager, new TheCatapultsProjectileModel());
    }

    @Override
    public ResourceLocation m_5478_(CatapultProjectileEntity entity) {
        // Types 1 to 4 each have their own texture. Anything else, including 0 and negative
        // values, falls to the default stone texture, so type 2 and unknown types look the same.
        int type = entity.getProjectileType();
        switch (type) {
            case 1:
                return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/catapults_tnt.png");
            case 2:
                return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/catapults_stone.png");
            case 3:
                return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/catapults_dragonproof.png");
            case 4:
                return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/catapults_steel.png");
            default:
                return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/catapults_stone.png");
        }
    }

    @Override
    public void m_7392_(CatapultProjectileEntity entity, float entityYaw, float partialTicks, PoseStack matrixStack, MultiBufferSource buffer, int packedLight) {
        matrixStack.m_85836_();
        // The model is turned by 180 minus the yaw (a yaw of 30 gives 150 degrees), then by
        // m_146909_ about a second axis. Both turns come before super, so the GeckoLib draw uses
        // the turned pose.
        matrixStack.m_85845_(Vector3f.f_122225_.m_122240_(180.0F - entityYaw));
        matrixStack.m_85845_(Vector3f.f_122223_.m_122240_(entity.m_146909_()));
        matrixStack.m_85841_(1.0F, 1.0F, 1.0F);
        super.m_7392_(entity, entityYaw, partialTicks, matrixStack, buffer, packedLight);
        matrixStack.m_85849_();
    }

    // GeckoLib 渲染时也使用按投射物类型选择的贴图
    @Override
    public ResourceLocation getTextureLocation(CatapultProjectileEntity entity) {
        // Delegates to m_5478_, so the type-to-texture switch exists in only one place.
        return m_5478_(entity);
    }
}
