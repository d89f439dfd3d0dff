/*
 * Supplies GeckoLib with the geometry, texture and animation files for DragoBuldvistArmorItem, all
 * in the rise_of_the_pkg_islands namespace. Each getter ignores its argument and builds a new
 * ResourceLocation, so every instance of the item shares the same three files.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.DragoBuldvistArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class DragoBuldvistModel extends AnimatedGeoModel<DragoBuldvistArmorItem> {

    @Override
    public ResourceLocation getModelLocation(DragoBuldvistArmorItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/drago_buldvist.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(DragoBuldvistArmorItem instance) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/drago_buldvist.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(DragoBuldvistArmorItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/drago_buldvist.animation.json");
    }
}
