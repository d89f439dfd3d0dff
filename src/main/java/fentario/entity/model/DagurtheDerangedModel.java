/*
 * Maps every DagurtheDerangedEntity to fixed GeckoLib asset paths in the rise_of_the_pkg_islands
 * namespace: one animation file, one geometry file and one texture.
 */
package fentario.entity.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.DagurtheDerangedEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class DagurtheDerangedModel extends AnimatedGeoModel<DagurtheDerangedEntity> {

    /**
     * The entity argument is never read, so every instance shares the same three assets.
     */
    @Override
    public ResourceLocation getAnimationFileLocation(DagurtheDerangedEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/dagur_the_deranged.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(DagurtheDerangedEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/dagur_the_deranged.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(DagurtheDerangedEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/dagur_the_deranged.png");
    }
}
