/*
 * Gives the GeckoLib model for MalaThroneBlockEntity, with geometry and texture under blocks
 * folders of the rise_of_the_pkg_islands namespace and null for animations. No getter reads its
 * block entity argument, so every throne shares the same files.
 */
package fentario.client.model;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.MalaThroneBlockEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class MalaThroneModel extends AnimatedGeoModel<MalaThroneBlockEntity> {
    @Override
    public ResourceLocation getModelLocation(MalaThroneBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/mala_throne.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(MalaThroneBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/mala_throne.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(MalaThroneBlockEntity animatable) {
        return null;
    }
}
