/*
 * Gives GeckoLib the geometry and texture locations for StoickStatueEntity blocks. They are the
 * same for every instance because the entity argument is never read.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.StoickStatueEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class StoickStatueModel extends AnimatedGeoModel<StoickStatueEntity>{
    @Override
    public ResourceLocation getModelLocation(StoickStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/stoick_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(StoickStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/stoick_statue.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(StoickStatueEntity object) {
        // No animation file is named for this statue; null is returned in its place.
        return null;
    }
}
