/*
 * Maps a Nightmare statue block entity to fixed GeckoLib geometry, texture and animation resources
 * in the rise_of_the_pkg_islands namespace. The object argument is ignored, so every instance
 * shares these assets.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.NightmareEntityStatue;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class NightmareStatueModel extends AnimatedGeoModel<NightmareEntityStatue> {
    @Override
    public ResourceLocation getModelLocation(NightmareEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/nightmare_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(NightmareEntityStatue object) {
        // The texture is named statue_nightmare, while the geometry and animation files use the
        // nightmare_statue order.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/statue_nightmare.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(NightmareEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/nightmare_statue.animation.json");
    }
}
