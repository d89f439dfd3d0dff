/*
 * Maps a Nadder statue block entity to fixed GeckoLib geometry, texture and animation resources in
 * the rise_of_the_pkg_islands namespace. The object is never read, so every instance looks the
 * same.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.NadderEntityStatue;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class NadderStatueModel extends AnimatedGeoModel<NadderEntityStatue> {
    @Override
    public ResourceLocation getModelLocation(NadderEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/nadder_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(NadderEntityStatue object) {
        // The texture is named statue_nadder, while the geometry and animation use the
        // nadder_statue order.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/statue_nadder.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(NadderEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/nadder_statue.animation.json");
    }
}
