/*
 * Maps every JohannEntity to fixed GeckoLib animation, geometry and texture paths in the
 * rise_of_the_pkg_islands namespace.
 */
package fentario.entity.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.JohannEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class JohannModel extends AnimatedGeoModel<JohannEntity> {

    @Override
    public ResourceLocation getAnimationFileLocation(JohannEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/johann.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(JohannEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/johann.geo.json");
    }

    /**
     * The texture file is named trader_johann rather than using the johann base name of the other
     * two files.
     */
    @Override
    public ResourceLocation getTextureLocation(JohannEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/trader_johann.png");
    }
}
