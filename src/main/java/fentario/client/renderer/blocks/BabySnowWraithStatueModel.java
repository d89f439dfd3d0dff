/*
 * Gives GeckoLib fixed resource paths for the statue block entity, reusing the
 * baby_snow_wraith_toy geometry and animation files from BabySnowWraithFigureModel and differing
 * only in its stone texture. The entity argument is never read.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.BabySnowWraithStatueEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabySnowWraithStatueModel extends AnimatedGeoModel<BabySnowWraithStatueEntity> {
    @Override
    public ResourceLocation getModelLocation(BabySnowWraithStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/baby_snow_wraith_toy.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BabySnowWraithStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/baby_snow_wraith_toy_stone.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BabySnowWraithStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/baby_snow_wraith_toy.animation.json");
    }
}
