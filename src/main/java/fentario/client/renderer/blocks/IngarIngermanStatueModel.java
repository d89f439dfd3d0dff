/*
 * Maps an Ingar Ingerman statue block entity to its GeckoLib geometry, texture and animation
 * resources in the rise_of_the_pkg_islands namespace. The paths ignore the object passed in, so
 * every instance uses the same assets.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.IngarIngermanStatueEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class IngarIngermanStatueModel extends AnimatedGeoModel<IngarIngermanStatueEntity> {
    @Override
    public ResourceLocation getModelLocation(IngarIngermanStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/ingar_ingerman_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(IngarIngermanStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/ingar_ingerman_statue.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(IngarIngermanStatueEntity object) {
        // The animation file name leaves out the _statue suffix that the geometry and texture
        // paths carry.
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/ingar_ingerman.animation.json");
    }
}
