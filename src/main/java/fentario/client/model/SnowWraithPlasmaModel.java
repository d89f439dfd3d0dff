/*
 * Points GeckoLib at the geometry and texture for the ice plasma projectile and returns the same
 * resources for every instance. The animation location comes back as null.
 */
package fentario.client.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.snow_wraith.projectile.IcePlasmaEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SnowWraithPlasmaModel extends AnimatedGeoModel<IcePlasmaEntity> {
    @Override
    public ResourceLocation getModelLocation(IcePlasmaEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands","geo/fire_snow_wraith.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(IcePlasmaEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands","textures/entities/snowwraithplasma.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(IcePlasmaEntity animatable) {
        return null;
    }
}
