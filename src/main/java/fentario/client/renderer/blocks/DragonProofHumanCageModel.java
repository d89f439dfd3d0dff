/*
 * Gives GeckoLib three fixed paths in the rise_of_the_pkg_islands namespace for the human-sized
 * dragon-proof cage: geometry, texture and animation. None depend on the entity's state, so every
 * such cage uses the same files.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.DragonProofHumanCageEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class DragonProofHumanCageModel extends AnimatedGeoModel<DragonProofHumanCageEntity> {

    @Override
    public ResourceLocation getModelLocation(DragonProofHumanCageEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/dragon_proof_metal_human_cage.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(DragonProofHumanCageEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/dragon_proof_metal_human_cage.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(DragonProofHumanCageEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/dragon_proof_metal_human_cage.animation.json");
    }
}
