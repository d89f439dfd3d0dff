/*
 * Gives GeckoLib the geometry, texture and animation paths in the rise_of_the_pkg_islands
 * namespace for FishlegsIngermanDragonScaleArmorConcityItem. Each method ignores its argument and
 * builds a new ResourceLocation on every call.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.FishlegsIngermanDragonScaleArmorConcityItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class FishlegsIngermanDragonScaleConcityArmorModel extends AnimatedGeoModel<FishlegsIngermanDragonScaleArmorConcityItem> {

    @Override
    public ResourceLocation getModelLocation(FishlegsIngermanDragonScaleArmorConcityItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/fishleg_dragonarmor_concity.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(FishlegsIngermanDragonScaleArmorConcityItem item) {

        // FishlegsIngermanDragonScaleConcityArmorRenderer overrides getTextureLocation and returns
        // this same layer_1 path whenever m_21255_() is not true, so the two paths must stay in
        // step.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/concity/fishleg_armor_concity_layer_1.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(FishlegsIngermanDragonScaleArmorConcityItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/fishleg_dragonarmor_concity.animation.json");
    }
}
