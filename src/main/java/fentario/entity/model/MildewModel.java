/*
 * Maps every Mildew to fixed GeckoLib animation, geometry and texture paths in the
 * rise_of_the_pkg_islands namespace.
 */
package fentario.entity.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.Mildew;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class MildewModel extends AnimatedGeoModel<Mildew> {

    /**
     * The argument is never read, so all instances share these assets.
     */
    @Override
    public ResourceLocation getAnimationFileLocation(Mildew entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/mildew.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(Mildew entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/mildew.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Mildew entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/mildew.png");
    }
}
