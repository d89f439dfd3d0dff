/*
 * Returns fixed geometry, texture and animation locations in the rise_of_the_pkg_islands namespace
 * for the armor item.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.ValkasArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ValkasArmorModel extends AnimatedGeoModel<ValkasArmorItem> {
    @Override
    public ResourceLocation getModelLocation(ValkasArmorItem object) {
        // The item argument is not read, so every armor instance uses the same model, texture and
        // animation.
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/valka_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ValkasArmorItem item) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/valka_armor.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(ValkasArmorItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/valka.animation.json");
    }
}
