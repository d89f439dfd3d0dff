/*
 * Gives GeckoLib the geometry, texture and animation paths in the rise_of_the_pkg_islands
 * namespace for HiccupArmorItem. Each method ignores its argument and returns a new
 * ResourceLocation.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.HiccupArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class HiccupArmorModel extends AnimatedGeoModel<HiccupArmorItem> {

    @Override
    public ResourceLocation getModelLocation(HiccupArmorItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/hiccup_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(HiccupArmorItem item) {
        // HiccupArmorRenderer overrides getTextureLocation and returns this path whenever
        // m_21255_() is not true, so the two must stay in step.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/hiccup_armor.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(HiccupArmorItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/eret_son_of_eret.animation.json");
    }
}
