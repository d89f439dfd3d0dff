/*
 * Supplies GeckoLib asset locations for TerribleTerrorSkullEntity by reusing the
 * terrible_terror_head geometry and animation files, so the skull has the head's shape and motion.
 * The entity argument is never read.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.TerribleTerrorSkullEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TerribleTerrorSkullModel extends AnimatedGeoModel<TerribleTerrorSkullEntity> {

    @Override
    public ResourceLocation getModelLocation(TerribleTerrorSkullEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/terrible_terror_head.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(TerribleTerrorSkullEntity object) {
        // The skull texture is the one asset that belongs to this block alone.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/terrible_terror_skull.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(TerribleTerrorSkullEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/terrible_terror_head.animation.json");
    }
}
