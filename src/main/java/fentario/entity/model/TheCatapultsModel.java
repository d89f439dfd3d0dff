/*
 * Maps every TheCatapultsEntity to fixed GeckoLib animation, geometry and texture paths in the
 * rise_of_the_pkg_islands namespace, under a weapon subfolder.
 */
package fentario.entity.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.TheCatapultsEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TheCatapultsModel extends AnimatedGeoModel<TheCatapultsEntity> {

    /**
     * This animation file is the same one TheCatapultsProjectileModel uses; the geometry and the
     * stone texture are separate.
     */
    @Override public ResourceLocation getAnimationFileLocation(TheCatapultsEntity animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/weapon/catapults.animation.json");
    }

    @Override public ResourceLocation getModelLocation(TheCatapultsEntity animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/catapults.geo.json");
    }

    @Override public ResourceLocation getTextureLocation(TheCatapultsEntity animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/catapults_stone.png");
    }
}
