/*
 * Gives GeckoLib fixed resource paths for the figure block entity: the baby_snow_wraith_toy
 * geometry and animation files, which BabySnowWraithStatueModel also uses, paired with an oak
 * texture. The entity argument is ignored, so every figure looks the same.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.BabySnowWraithFigureEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabySnowWraithFigureModel extends AnimatedGeoModel<BabySnowWraithFigureEntity> {
    @Override
    public ResourceLocation getModelLocation(BabySnowWraithFigureEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/baby_snow_wraith_toy.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BabySnowWraithFigureEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/baby_snow_wraith_toy_oak.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BabySnowWraithFigureEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/baby_snow_wraith_toy.animation.json");
    }
}
