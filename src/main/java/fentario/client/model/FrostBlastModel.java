/*
 * Points a GeckoLib model for FrostBlastEntity at fixed geometry and texture paths in the
 * rise_of_the_pkg_islands namespace, and returns null for the animation file. No getter reads its
 * argument, so every projectile shares the same files.
 */
package fentario.client.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.snow_wraith.projectile.FrostBlastEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class FrostBlastModel extends AnimatedGeoModel<FrostBlastEntity> {

    @Override
    public ResourceLocation getModelLocation(FrostBlastEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/fire_snow_wraith.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(FrostBlastEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/snowwraithplasma.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(FrostBlastEntity animatable) {
        return null;
    }
}
