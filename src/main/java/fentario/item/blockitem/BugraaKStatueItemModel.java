/*
 * Resolves every BugraaKStatueItem to the bugraak_statue geometry, texture and animation files in
 * the rise_of_the_pkg_islands namespace; the argument passed in is not consulted.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BugraaKStatueItemModel extends AnimatedGeoModel<BugraaKStatueItem> {

    @Override
    public ResourceLocation getModelLocation(BugraaKStatueItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/bugraak_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BugraaKStatueItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/bugraak_statue.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BugraaKStatueItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/bugraak_statue.animation.json");
    }

}
