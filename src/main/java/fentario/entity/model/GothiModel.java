/*
 * Maps every Gothi to fixed GeckoLib animation, geometry and texture paths in the
 * rise_of_the_pkg_islands namespace.
 */
package fentario.entity.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.Gothi;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GothiModel extends AnimatedGeoModel<Gothi> {

    /**
     * The argument is never read, so all instances share these assets.
     */
    @Override
    public ResourceLocation getAnimationFileLocation(Gothi entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/gothi.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(Gothi entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/gothi.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Gothi entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/gothi.png");
    }
}
