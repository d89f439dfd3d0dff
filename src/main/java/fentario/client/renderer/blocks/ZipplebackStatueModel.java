/*
 * Gives GeckoLib fixed geometry and texture locations for ZipplebackStatueEntity and ignores the
 * entity passed in.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.ZipplebackStatueEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ZipplebackStatueModel extends AnimatedGeoModel<ZipplebackStatueEntity> {

    @Override
    public ResourceLocation getModelLocation(ZipplebackStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/zippleback_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ZipplebackStatueEntity object) {
        // The texture file is statue_zippleback, with the words in the reverse order of the
        // geometry file zippleback_statue.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/statue_zippleback.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(ZipplebackStatueEntity object) {
        // Null is returned in place of an animation file location.
        return null;
    }
}
