/*
 * Maps FishlegsIngermanDragonScaleArmorItem to fixed GeckoLib geometry, texture and animation
 * files named fishleg_dragonarmor in the rise_of_the_pkg_islands namespace. Every getter ignores
 * its argument and returns a new ResourceLocation, so each instance of the item uses the same
 * model, texture and animations.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.FishlegsIngermanDragonScaleArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class FishlegsIngermanDragonScaleArmorModel extends AnimatedGeoModel<FishlegsIngermanDragonScaleArmorItem> {

    @Override
    public ResourceLocation getModelLocation(FishlegsIngermanDragonScaleArmorItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/fishleg_dragonarmor.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(FishlegsIngermanDragonScaleArmorItem instance) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/fishleg_dragonarmor.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(FishlegsIngermanDragonScaleArmorItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/fishleg_dragonarmor.animation.json");
    }
}
