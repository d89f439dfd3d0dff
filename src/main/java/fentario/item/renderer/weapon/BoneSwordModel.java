/*
 * Supplies GeckoLib with the geometry and texture paths for the bone sword item. Both are
 * constants in the rise_of_the_pkg_islands namespace, and the item passed in is never read.
 */
package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.BoneSwordItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BoneSwordModel extends AnimatedGeoModel<BoneSwordItem> {
    @Override
    public ResourceLocation getAnimationFileLocation(BoneSwordItem animatable) {
        return null;
    }

    @Override
    public ResourceLocation getModelLocation(BoneSwordItem object) {
        // Resolves to assets/rise_of_the_pkg_islands/geo/weapon/bone_sword.geo.json in the loaded
        // resources.
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/bone_sword.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BoneSwordItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/bone_sword.png");
    }
}
