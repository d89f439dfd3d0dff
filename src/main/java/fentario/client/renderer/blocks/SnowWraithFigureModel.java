/*
 * Supplies GeckoLib asset locations for SnowWraithFigureEntity and ignores the entity passed in.
 * It uses the same snow_wraith_toy geometry and animation files as SnowWraithStatueModel, and only
 * the texture differs.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.SnowWraithFigureEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SnowWraithFigureModel extends AnimatedGeoModel<SnowWraithFigureEntity> {
    @Override
    public ResourceLocation getModelLocation(SnowWraithFigureEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/snow_wraith_toy.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(SnowWraithFigureEntity object) {
        // Changing this path changes the figure's look without touching the statue, which loads
        // the stone texture.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/snow_wraith_toy_oak.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(SnowWraithFigureEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/snow_wraith_toy.animation.json");
    }
}
