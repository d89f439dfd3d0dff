/*
 * Maps every AlvintheTreacherousEntity to fixed GeckoLib asset paths in the
 * rise_of_the_pkg_islands namespace: one animation file, one geometry file and one texture.
 */
package fentario.entity.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.AlvintheTreacherousEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class AlvintheTreacherousModel extends AnimatedGeoModel<AlvintheTreacherousEntity> {

    /**
     * None of the three methods reads the entity argument, so every instance uses the same assets.
     */
    @Override
    public ResourceLocation getAnimationFileLocation(AlvintheTreacherousEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/alvin_the_treacherous.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(AlvintheTreacherousEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/alvin_the_treacherous.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(AlvintheTreacherousEntity entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/alvin_the_treacherous.png");
    }
}
