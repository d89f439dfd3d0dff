/*
 * Gives GeckoLib the fixed geometry and base texture for the dragon blade. DragonBladeRenderer in
 * this package builds this model but overrides getTextureLocation, choosing time-driven textures
 * from the stack's CustomModelData. The path returned here matches that renderer's default
 * texture.
 */
package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.DragonBladeItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class DragonBladeModel extends AnimatedGeoModel<DragonBladeItem> {
    @Override
    public ResourceLocation getAnimationFileLocation(DragonBladeItem animatable) {
        return null;
    }

    @Override
    public ResourceLocation getModelLocation(DragonBladeItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/dragon_blade.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(DragonBladeItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/dragon_blade/dragon_blade.png");
    }
}
