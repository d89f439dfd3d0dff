/*
 * Gives GeckoLib fixed geometry, texture and animation resource locations for
 * TripleStrykeArmorItem, all in the rise_of_the_pkg_islands namespace, whatever item instance it
 * is asked about.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.TripleStrykeArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TripleStrykeArmorModel extends AnimatedGeoModel<TripleStrykeArmorItem> {
    /**
     * The model keeps no state, so the constructor is empty.
     */
    public TripleStrykeArmorModel() {}

    /**
     * Each path must match a resource file name exactly, spelling included, or that resource
     * cannot be loaded.
     */
    @Override
    public ResourceLocation getModelLocation(TripleStrykeArmorItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/triple_stryke_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(TripleStrykeArmorItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/triple_styrike_armor.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(TripleStrykeArmorItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/triple_stryke_armor.animation.json");
    }
}
