/*
 * Gives GeckoLib the geometry, texture and animation paths in the rise_of_the_pkg_islands
 * namespace for GraveknapperDragonArmourItem. Each method ignores its argument and builds a new
 * ResourceLocation on every call.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.GraveknapperDragonArmourItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GraveknapperDragonArmourModel extends AnimatedGeoModel<GraveknapperDragonArmourItem> {

    @Override
    public ResourceLocation getModelLocation(GraveknapperDragonArmourItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/graveknapper_dragon_armour.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(GraveknapperDragonArmourItem item) {
        // GraveknapperDragonArmourRenderer overrides getTextureLocation with paths under
        // titangravekeeper_dragon/, so this flat path is what the model alone reports.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/graveknapper_dragon_armour.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(GraveknapperDragonArmourItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/graveknapper_dragon_armour.animation.json");
    }
}
