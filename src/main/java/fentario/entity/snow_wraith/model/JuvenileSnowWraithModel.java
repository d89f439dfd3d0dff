/*
 * A GeckoLib model for JuvenileSnowWraithEntity that returns the same three resource locations as
 * BabySnowWraithModel, so juveniles and babies share one animation file, one geometry and one
 * texture. Each getter ignores its entity argument, so every juvenile looks the same.
 */
package fentario.entity.snow_wraith.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.snow_wraith.JuvenileSnowWraithEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class JuvenileSnowWraithModel extends AnimatedGeoModel<JuvenileSnowWraithEntity> {

    @Override
    public ResourceLocation getAnimationFileLocation(JuvenileSnowWraithEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/baby_snow_wraith.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(JuvenileSnowWraithEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/snow_wraith_baby.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(JuvenileSnowWraithEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/baby_snow_wraith.png");
    }
}
