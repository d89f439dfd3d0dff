/*
 * Maps a plushie block entity to fixed GeckoLib geometry, texture and animation resources in the
 * rise_of_the_pkg_islands namespace, ignoring the object passed to each method.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.PlushieBlockEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class PlushieModel extends AnimatedGeoModel<PlushieBlockEntity> {
    @Override
    public ResourceLocation getModelLocation(PlushieBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/plushie.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(PlushieBlockEntity object) {
        // The texture is plushie_sample_user.png while the geometry and animation are named
        // plushie, and the path never depends on the object, so every plushie uses this one skin.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/plushie_sample_user.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(PlushieBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/plushie.animation.json");
    }
}
