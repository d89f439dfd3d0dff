/*
 * Gives GeckoLib the fixed geometry, texture and animation locations for
 * TitanGraveknapperDragonArmourItem in the rise_of_the_pkg_islands namespace.
 * TitanGraveknapperDragonArmourRenderer builds its superclass on a new instance of this model.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.TitanGraveknapperDragonArmourItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TitanGraveknapperDragonArmourModel extends AnimatedGeoModel<TitanGraveknapperDragonArmourItem> {
    /**
     * The model holds no fields, so this constructor has nothing to set.
     */
    public TitanGraveknapperDragonArmourModel() {
    }

    /**
     * The item argument is ignored; these paths must match the resource files exactly, including
     * folder and spelling.
     */
    @Override
    public ResourceLocation getModelLocation(TitanGraveknapperDragonArmourItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/titangravekeeper_dragon_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(TitanGraveknapperDragonArmourItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/titangravekeeper_dragon_armor.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(TitanGraveknapperDragonArmourItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/titangravekeeper_dragon_armor.animation.json");
    }
}
