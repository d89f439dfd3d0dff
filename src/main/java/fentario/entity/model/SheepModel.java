/*
 * Maps every Sheep to fixed GeckoLib animation, geometry and texture paths in the
 * rise_of_the_pkg_islands namespace.
 */
package fentario.entity.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.Sheep;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SheepModel extends AnimatedGeoModel<Sheep> {

    /**
     * The animation and geometry files share the httyd_sheep base name, while the texture uses a
     * differently named file.
     */
    @Override
    public ResourceLocation getAnimationFileLocation(Sheep entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/httyd_sheep.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(Sheep entity) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/httyd_sheep.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Sheep entity) {
        // Same texture regardless of variant
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/male_sheep.png");
    }
}
