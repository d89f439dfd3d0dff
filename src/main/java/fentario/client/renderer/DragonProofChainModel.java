/*
 * GeckoLib model that gives every dragon-proof chain projectile the same geometry, texture and
 * animation files from this mod's namespace.
 */
package fentario.client.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.projectile.DragonProofChainsEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

class DragonProofChainModel extends AnimatedGeoModel<DragonProofChainsEntity> {

    @Override
    public ResourceLocation getModelLocation(DragonProofChainsEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/dragon_proof_chain.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(DragonProofChainsEntity object) {
        // This texture sits under textures/models/weapon, unlike the entity textures under
        // textures/entities.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/dragonproof_chains_bola.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(DragonProofChainsEntity object) {
        // The same animation file is used for every chain entity.
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/weapon/dragon_proof_chain.animation.json");
    }
}
