/*
 * Supplies GeckoLib with the geometry and texture paths for the Gothi staff item. Both are
 * constants in the rise_of_the_pkg_islands namespace and do not depend on the item instance passed
 * in.
 */
package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.GothiStaff;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GothiStaffModel extends AnimatedGeoModel<GothiStaff> {
    @Override
    public ResourceLocation getAnimationFileLocation(GothiStaff animatable) {
        return null;
    }

    @Override
    public ResourceLocation getModelLocation(GothiStaff object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/gothi_staff.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(GothiStaff object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/gothi_staff.png");
    }
}
