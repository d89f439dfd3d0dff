/*
 * Points GeckoLib at the fixed geometry, texture and animation files for FirewormQueenArmorItem in
 * the rise_of_the_pkg_islands namespace. Each getter ignores its argument, and
 * FirewormQueenArmorRenderer overrides the texture choice with its own.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.FirewormQueenArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class FirewormQueenArmorModel extends AnimatedGeoModel<FirewormQueenArmorItem> {

    @Override
    public ResourceLocation getModelLocation(FirewormQueenArmorItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/fireworm_queen.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(FirewormQueenArmorItem instance) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/firewormqueen_dragon_armor.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(FirewormQueenArmorItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/fireworm_queen.animation.json");
    }
}
