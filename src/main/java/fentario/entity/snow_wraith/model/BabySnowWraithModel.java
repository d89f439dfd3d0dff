/*
 * A GeckoLib model that gives every BabySnowWraithEntity the same animation, geometry and texture
 * locations. The entity argument is never read, so no instance gets different assets. The
 * animation, geometry and texture files named here are the same ones JuvenileSnowWraithModel
 * returns.
 */
package fentario.entity.snow_wraith.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.snow_wraith.BabySnowWraithEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabySnowWraithModel extends AnimatedGeoModel<BabySnowWraithEntity> {

    @Override
    public ResourceLocation getAnimationFileLocation(BabySnowWraithEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/baby_snow_wraith.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(BabySnowWraithEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/snow_wraith_baby.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BabySnowWraithEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/baby_snow_wraith.png");
    }
}
