/*
 * Supplies GeckoLib asset locations for SnowWraithStatueEntity without reading the entity. The
 * geometry and animation are the same snow_wraith_toy files that SnowWraithFigureModel uses, and
 * only the texture differs.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.SnowWraithStatueEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SnowWraithStatueModel extends AnimatedGeoModel<SnowWraithStatueEntity> {
    @Override
    public ResourceLocation getModelLocation(SnowWraithStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/snow_wraith_toy.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(SnowWraithStatueEntity object) {
        // The stone texture is what sets the statue apart from the figure, which loads the oak
        // one.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/snow_wraith_toy_stone.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(SnowWraithStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/snow_wraith_toy.animation.json");
    }
}
