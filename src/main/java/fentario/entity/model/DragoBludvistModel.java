/*
 * Maps every DragoBludvistEntity to fixed GeckoLib animation, geometry and texture paths in the
 * rise_of_the_pkg_islands namespace.
 */
package fentario.entity.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.DragoBludvistEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class DragoBludvistModel extends AnimatedGeoModel<DragoBludvistEntity> {

    /**
     * All three methods ignore their argument, so every instance gets the same assets.
     */
    @Override
    public ResourceLocation getAnimationFileLocation(DragoBludvistEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/drago_bludvist.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(DragoBludvistEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/drago_bludvist.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(DragoBludvistEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/drago_bludvist.png");
    }
}
