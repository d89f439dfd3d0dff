/*
 * Points GeckoLib at the fixed geometry, animation and texture files for the Mangler. Every entity
 * gets the same three paths, whatever its state.
 */
package fentario.entity.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.TheManglerEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

// The Mangler模型加载器
public class TheManglerModel extends AnimatedGeoModel<TheManglerEntity> {

    @Override
    public ResourceLocation  getAnimationFileLocation(TheManglerEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/weapon/the_mangler.animation.json");
    }

    @Override
    public ResourceLocation  getModelLocation(TheManglerEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/the_mangler.geo.json");
    }

    @Override
    public ResourceLocation  getTextureLocation(TheManglerEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/the_mangler.png");
    }
}
