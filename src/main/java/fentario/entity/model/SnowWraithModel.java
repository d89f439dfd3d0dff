/*
 * Maps every SnowWraithEntity to fixed GeckoLib animation, geometry and texture paths in the
 * rise_of_the_pkg_islands namespace.
 */
package fentario.entity.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.snow_wraith.SnowWraithEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SnowWraithModel extends AnimatedGeoModel<SnowWraithEntity> {

    /**
     * The animation file uses the adult_snow_wraith name, while the geometry and texture use
     * snow_wraith. No method reads its argument.
     */
    @Override
    public ResourceLocation getAnimationFileLocation(SnowWraithEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/adult_snow_wraith.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(SnowWraithEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/snow_wraith.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(SnowWraithEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/snow_wraith.png");
    }
}
