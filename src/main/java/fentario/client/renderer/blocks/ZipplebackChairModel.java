/*
 * Gives GeckoLib the geometry and texture locations for ZipplebackChairEntity, the same for all
 * chairs because the entity argument is never read.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.ZipplebackChairEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ZipplebackChairModel extends AnimatedGeoModel<ZipplebackChairEntity> {
    @Override
    public ResourceLocation getModelLocation(ZipplebackChairEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/zippleback_chair.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ZipplebackChairEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/zippleback_chair.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(ZipplebackChairEntity object) {
        // No animation file is named for the chair; null is returned in its place.
        return null;
    }
}
