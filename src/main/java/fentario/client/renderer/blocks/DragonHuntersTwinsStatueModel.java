/*
 * Gives GeckoLib three fixed paths in the rise_of_the_pkg_islands namespace for the twin statue
 * block entity: geometry, texture and animation. None of them depend on the entity's state, so
 * every twin statue looks and animates from the same files.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.DragonHuntersTwinsStatueEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class DragonHuntersTwinsStatueModel extends AnimatedGeoModel<DragonHuntersTwinsStatueEntity> {

    @Override
    public ResourceLocation getModelLocation(DragonHuntersTwinsStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/twin_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(DragonHuntersTwinsStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/twin_statue.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(DragonHuntersTwinsStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/twin_statue.animation.json");
    }
}
