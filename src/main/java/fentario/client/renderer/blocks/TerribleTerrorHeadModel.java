/*
 * Supplies GeckoLib geometry, texture and animation locations for TerribleTerrorHeadEntity, the
 * same for every instance because the entity is never read. TerribleTerrorSkullModel loads the
 * same geometry and animation files, so editing those assets changes both blocks.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.TerribleTerrorHeadEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TerribleTerrorHeadModel extends AnimatedGeoModel<TerribleTerrorHeadEntity> {
    @Override
    public ResourceLocation getModelLocation(TerribleTerrorHeadEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/terrible_terror_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(TerribleTerrorHeadEntity object) {
        // Only this texture tells the head apart from the skull block.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/terrible_terror_head.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(TerribleTerrorHeadEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/terrible_terror_head.animation.json");
    }
}
