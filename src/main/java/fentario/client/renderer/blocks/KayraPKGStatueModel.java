/*
 * Maps a Kayra PKG statue block entity to fixed GeckoLib geometry, texture and animation resources
 * in the rise_of_the_pkg_islands namespace. The object argument is never read, so every instance
 * shares the same assets.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.KayraPKGEntityStatue;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class KayraPKGStatueModel extends AnimatedGeoModel<KayraPKGEntityStatue> {
    @Override
    public ResourceLocation getModelLocation(KayraPKGEntityStatue object) {
        // All three paths use sample_creator_statue names and not names built from the class, so
        // renaming assets means editing each return.
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/sample_creator_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(KayraPKGEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/sample_creator_statue.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(KayraPKGEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/sample_creator_statue.animation.json");
    }
}
