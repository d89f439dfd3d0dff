/*
 * A GeckoLib model that maps every EggSnowWraithEntity to one fixed animation, geometry and
 * texture location, in the same namespace the other snow wraith models use. Each getter ignores
 * its entity parameter, so all eggs share these assets.
 */
package fentario.entity.snow_wraith.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.snow_wraith.EggSnowWraithEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class EggSnowWraithModel extends AnimatedGeoModel<EggSnowWraithEntity> {

    @Override
    public ResourceLocation getAnimationFileLocation(EggSnowWraithEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/egg_snow_wraith.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(EggSnowWraithEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/snow_wraith_egg.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(EggSnowWraithEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/snow_wraith_egg.png");
    }
}
