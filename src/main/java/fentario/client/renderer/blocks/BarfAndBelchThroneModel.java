/*
 * Gives GeckoLib fixed geometry and texture paths for the throne block entity and returns null for
 * the animation file, so the throne names no animation resource. No method reads the entity
 * argument.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.BarfAndBelchThroneEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BarfAndBelchThroneModel extends AnimatedGeoModel<BarfAndBelchThroneEntity> {
    @Override
    public ResourceLocation getModelLocation(BarfAndBelchThroneEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/barf_and_belch_throne.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BarfAndBelchThroneEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/barf_and_belch_throne.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BarfAndBelchThroneEntity object) {
        return null;
    }
}
