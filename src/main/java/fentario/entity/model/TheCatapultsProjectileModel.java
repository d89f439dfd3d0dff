/*
 * Maps every CatapultProjectileEntity to fixed GeckoLib asset paths in the rise_of_the_pkg_islands
 * namespace, under a weapon subfolder.
 */
package fentario.entity.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.projectile.CatapultProjectileEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TheCatapultsProjectileModel extends AnimatedGeoModel<CatapultProjectileEntity> {

    /**
     * Shares catapults.animation.json with TheCatapultsModel, but has its own catapults_projectile
     * geometry and a catapults.png texture, not the stone one. The argument is never read.
     */
    @Override public ResourceLocation getAnimationFileLocation(CatapultProjectileEntity animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/weapon/catapults.animation.json");
    }

    @Override public ResourceLocation getModelLocation(CatapultProjectileEntity animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/catapults_projectile.geo.json");
    }

    @Override public ResourceLocation getTextureLocation(CatapultProjectileEntity animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/catapults.png");
    }
}
