/*
 * Gives GeckoLib fixed geometry, texture and animation locations for the dragon scale armor, all
 * under the rise_of_the_pkg_islands namespace.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.TuffnutThorstonsDragonScaleArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TuffnutThorstonsDragonScaleArmorModel extends AnimatedGeoModel<TuffnutThorstonsDragonScaleArmorItem> {
    @Override
    public ResourceLocation getModelLocation(TuffnutThorstonsDragonScaleArmorItem object) {
        // Each method ignores its argument, so every instance of the item shares these same three
        // files.
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/tuffnut_dragonarmor.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(TuffnutThorstonsDragonScaleArmorItem item) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/tuffnut_dragonarmor.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(TuffnutThorstonsDragonScaleArmorItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/tuffnut_dragonarmor.animation.json");
    }
}
