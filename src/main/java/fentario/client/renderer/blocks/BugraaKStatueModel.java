/*
 * Gives GeckoLib fixed geometry, texture and animation paths for the BugraaKEntityStatue type.
 * Unlike the team variant it points at the single-statue bugraak_statue files, and the entity
 * argument is never read, so every instance looks alike.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.BugraaKEntityStatue;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BugraaKStatueModel extends AnimatedGeoModel<BugraaKEntityStatue> {
    @Override
    public ResourceLocation getModelLocation(BugraaKEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/bugraak_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BugraaKEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/bugraak_statue.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BugraaKEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/bugraak_statue.animation.json");
    }
}
