/*
 * Gives GeckoLib fixed geometry and texture locations for TailEntity blocks; the entity passed in
 * is never read.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.TailEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TailModel extends AnimatedGeoModel<TailEntity> {
    @Override
    public ResourceLocation getModelLocation(TailEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/toothless_tail.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(TailEntity object) {
        // Every tail uses this one numbered file under textures/blocks/tail, whatever the entity
        // holds.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/tail/toothless_tail_7.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(TailEntity object) {
        // No animation location is given; null is returned.
        return null;
    }
}
