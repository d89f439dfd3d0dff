/*
 * Gives GeckoLib fixed geometry, texture and animation paths for the case block entity; the
 * texture is always case0.png whatever the entity holds. CaseRenderer draws this model first and
 * then lays the stored items over its base.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.CaseBlockEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class CaseModel extends AnimatedGeoModel<CaseBlockEntity> {
    @Override
    public ResourceLocation getModelLocation(CaseBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/case.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(CaseBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/case0.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(CaseBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/case.animation.json");
    }
}
