/*
 * Supplies GeckoLib with the geometry and texture paths for the Krogan axe item. Both are fixed in
 * the rise_of_the_pkg_islands namespace, and the item argument is never read.
 */
package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.KroganAxeItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class KroganAxeModel extends AnimatedGeoModel<KroganAxeItem> {
    @Override
    public ResourceLocation getAnimationFileLocation(KroganAxeItem animatable) {
        return null;
    }

    @Override
    public ResourceLocation getModelLocation(KroganAxeItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/krogan_axe.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(KroganAxeItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/krogan_axe.png");
    }
}
