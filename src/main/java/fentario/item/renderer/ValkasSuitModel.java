/*
 * Points GeckoLib at one fixed geometry file, one texture and one animation file for the suit
 * item, all in the rise_of_the_pkg_islands namespace.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.ValkasSuitItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ValkasSuitModel extends AnimatedGeoModel<ValkasSuitItem> {
    @Override
    public ResourceLocation getModelLocation(ValkasSuitItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/valka_suit.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ValkasSuitItem item) {
        // The item argument is never read, so the texture is the same for every suit instance.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/vakla_suit.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(ValkasSuitItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/valka_suit.animation.json");
    }
}
