/*
 * Gives GeckoLib three fixed paths in the rise_of_the_pkg_islands namespace for the dragon-proof
 * cage block entity: geometry, texture and animation. None depend on the entity, so the key and
 * name drawn by the renderer are the only per-cage differences.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.DragonProofCageEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class DragonProofCageModel extends AnimatedGeoModel<DragonProofCageEntity> {

    @Override
    public ResourceLocation getModelLocation(DragonProofCageEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/dragonproof_cage.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(DragonProofCageEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/dragonproof_cage.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(DragonProofCageEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/dragonproof_cage.animation.json");
    }
}
