/*
 * Gives GeckoLib the geometry and texture locations for the snow wraith figurine block entity.
 * Both are fixed paths in the rise_of_the_pkg_islands namespace, whatever block entity is passed.
 */
package fentario.client.model;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.SnowWraithFigurineBlockEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SnowWraithFigurineModel extends AnimatedGeoModel<SnowWraithFigurineBlockEntity> {

    @Override
    public ResourceLocation getModelLocation(SnowWraithFigurineBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands","geo/blocks/snow_wraith_trinket.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(SnowWraithFigurineBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands","textures/blocks/statue_snowwraith.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(SnowWraithFigurineBlockEntity animatable) {
        // Returns null, so no animation file location is supplied for the figurine.
        return null;
    }


}
