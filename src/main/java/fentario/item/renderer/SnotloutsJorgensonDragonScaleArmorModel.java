/*
 * Supplies GeckoLib with fixed geometry, texture and animation locations for
 * SnotloutsJorgensonDragonScaleArmorItem in the rise_of_the_pkg_islands namespace.
 * SnotloutsJorgensonDragonScaleArmorRenderer passes a new instance to its superclass.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.SnotloutsJorgensonDragonScaleArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SnotloutsJorgensonDragonScaleArmorModel extends AnimatedGeoModel<SnotloutsJorgensonDragonScaleArmorItem>{
    /**
     * The model keeps no state, so nothing needs setting up.
     */
    public SnotloutsJorgensonDragonScaleArmorModel() {
    }

    /**
     * Each path must match a resource file name exactly, including its spelling, or loading fails;
     * the arguments are not used.
     */
    @Override
    public ResourceLocation getModelLocation(SnotloutsJorgensonDragonScaleArmorItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/snoutlet_dragonarmor.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(SnotloutsJorgensonDragonScaleArmorItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/snoutlet_dragonarmor.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(SnotloutsJorgensonDragonScaleArmorItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/snoulot_dragonarmor.animation.json");
    }
}
