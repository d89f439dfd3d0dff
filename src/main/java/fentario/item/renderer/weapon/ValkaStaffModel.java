/*
 * Describes the Valka staff item to GeckoLib: its geometry, its texture and an animation file
 * under animations/weapon. Each is a constant location, so every stack shares them.
 * ValkaStaffRenderer in this package builds one instance of this model at construction.
 */
package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.ValkaStaffItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ValkaStaffModel extends AnimatedGeoModel<ValkaStaffItem> {

    @Override
    public ResourceLocation getAnimationFileLocation(ValkaStaffItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/weapon/valka_staff.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(ValkaStaffItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/valka_stafff.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ValkaStaffItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/valka_staff.png");
    }
}
