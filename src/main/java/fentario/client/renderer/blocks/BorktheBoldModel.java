/*
 * Gives GeckoLib fixed geometry and texture paths for the BorktheBoldStatueEntity type and returns
 * null for the animation file. No method reads its entity argument, so all such statues share the
 * same resources.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.BorktheBoldStatueEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BorktheBoldModel extends AnimatedGeoModel<BorktheBoldStatueEntity> {
    @Override
    public ResourceLocation getModelLocation(BorktheBoldStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/bork_the_bold_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BorktheBoldStatueEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/bork_the_bold_statue.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BorktheBoldStatueEntity object) {
        return null;
    }
}
