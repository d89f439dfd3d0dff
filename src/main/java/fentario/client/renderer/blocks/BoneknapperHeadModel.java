/*
 * Gives GeckoLib fixed geometry, texture and animation paths for the head block entity, all under
 * the rise_of_the_pkg_islands namespace. No method reads the entity argument, so every head uses
 * the same resources, each call building a new ResourceLocation.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.BoneknapperHeadEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BoneknapperHeadModel extends AnimatedGeoModel<BoneknapperHeadEntity> {
    @Override
    public ResourceLocation getModelLocation(BoneknapperHeadEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/boneknapper_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BoneknapperHeadEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/boneknapper_head.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BoneknapperHeadEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/boneknapper_head.animation.json");
    }
}
