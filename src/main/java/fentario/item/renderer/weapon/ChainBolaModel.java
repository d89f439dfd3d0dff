/*
 * Names the geometry, texture and animation resources for the chain bola item. The locations
 * ignore the item passed in, so every bola stack draws the same way. The geometry and animation
 * files sit directly under geo and animations rather than in a weapon subfolder.
 */
package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.ChainBolaItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ChainBolaModel extends AnimatedGeoModel<ChainBolaItem> {
    @Override
    public ResourceLocation getModelLocation(ChainBolaItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/bolas.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ChainBolaItem item) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/bolas.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(ChainBolaItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/bolas.animation.json");
    }
}
