/*
 * Supplies GeckoLib with the big_flag geometry, texture and animation paths in
 * rise_of_the_pkg_islands. Unlike the other two paths, the texture sits in a flag subfolder.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BigFlagItemModel extends AnimatedGeoModel<BigFlagItem> {

    @Override
    public ResourceLocation getModelLocation(BigFlagItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/big_flag.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BigFlagItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/big_flag.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BigFlagItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/big_flag.animation.json");
    }

}
