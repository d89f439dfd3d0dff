/*
 * Maps every BerkStatueItem, whatever the argument, to the berk_statue geometry, texture and
 * animation files under the rise_of_the_pkg_islands namespace for GeckoLib to load.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BerkStatueItemModel extends AnimatedGeoModel<BerkStatueItem> {

    @Override
    public ResourceLocation getModelLocation(BerkStatueItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/berk_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BerkStatueItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/berk_statue.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BerkStatueItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/berk_statue.animation.json");
    }

}
