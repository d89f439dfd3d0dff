/*
 * Gives GeckoLib the geometry, texture and animation paths in the rise_of_the_pkg_islands
 * namespace for HeatherSatchelItem. Each method ignores its argument and returns a new
 * ResourceLocation.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.HeatherSatchelItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class HeatherSatchelModel extends AnimatedGeoModel<HeatherSatchelItem> {

    @Override
    public ResourceLocation getModelLocation(HeatherSatchelItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/heather_satchel.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(HeatherSatchelItem item) {
        // HeatherSatchelRenderer overrides getTextureLocation with paths under
        // textures/models/armor/, so this path is what the model alone reports.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/item/heather_satchel.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(HeatherSatchelItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/heather_satchel.animation.json");
    }
}
