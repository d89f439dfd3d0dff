/*
 * Tells GeckoLib where the crossbow item's geometry, texture and animation files live. Every
 * method returns a constant location regardless of its argument. The geometry and texture sit in
 * weapon subfolders, while the animation file is directly under animations.
 * GrimmelTheGrislyCrossbowRenderer creates one instance of this model.
 */
package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.GrimmelTheGrislyCrossbowItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GrimmelTheGrislyCrossbowModel extends AnimatedGeoModel<GrimmelTheGrislyCrossbowItem> {
    @Override
    public ResourceLocation getModelLocation(GrimmelTheGrislyCrossbowItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/grimmel_the_grisly_crossbow.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(GrimmelTheGrislyCrossbowItem item) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/grimmel_the_grisly_crossbow.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(GrimmelTheGrislyCrossbowItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/grimmel_the_grisly_crossbow.animation.json");
    }
}
