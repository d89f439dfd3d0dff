/*
 * Maps every PoyrazPKGEntityStatue to one fixed set of GeckoLib assets in the
 * rise_of_the_pkg_islands namespace: a geometry file, a texture and an animation file. None of the
 * three methods reads the entity argument, so all statues look and animate alike.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.PoyrazPKGEntityStatue;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class PoyrazPKGStatueModel extends AnimatedGeoModel<PoyrazPKGEntityStatue> {
    @Override
    public ResourceLocation getModelLocation(PoyrazPKGEntityStatue object) {
        // The asset files are named exampleplayer_statue, not after the class name.
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/exampleplayer_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(PoyrazPKGEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/exampleplayer_statue.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(PoyrazPKGEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/exampleplayer_statue.animation.json");
    }
}
