/*
 * GeckoLib model that gives every bola projectile the same geometry, texture and animation files
 * from this mod's namespace.
 */
package fentario.client.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.BolaProjectileEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

class BolaProjectileModel extends AnimatedGeoModel<BolaProjectileEntity> {

    @Override
    public ResourceLocation getModelLocation(BolaProjectileEntity object) {
        // The path is resolved under the rise_of_the_pkg_islands namespace.
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/bola.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BolaProjectileEntity object) {
        // This path matches the one BolaProjectileRenderer returns from m_5478_.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/bolas.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BolaProjectileEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/weapon/bola.animation.json");
    }
}
