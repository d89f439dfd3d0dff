/*
 * Supplies the GeckoLib model for Gothi with three fixed paths in the rise_of_the_pkg_islands
 * namespace: geometry under geo, texture under textures/entity, and animations under animations.
 * No getter reads its argument, so every Gothi shares the same files.
 */
package fentario.client.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.Gothi;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GothiModel extends AnimatedGeoModel<Gothi> {

    @Override
    public ResourceLocation getModelLocation(Gothi object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/gothi.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Gothi object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entity/gothi.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Gothi animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/gothi.animation.json");
    }
}
