/*
 * Gives GeckoLib fixed locations for BigFlagEntity: its own big_flag geometry, one texture
 * whatever the block state, and a named animation file. The entity argument is never read.
 */
package fentario.client.renderer.blocks.flag;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.BigFlagEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BigFlagModel extends AnimatedGeoModel<BigFlagEntity>
{
    @Override
    public ResourceLocation getModelLocation(BigFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/big_flag.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BigFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/big_flag.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BigFlagEntity object)
    {
        // Each path is resolved inside the rise_of_the_pkg_islands namespace, so the JSON and PNG
        // files must sit under that namespace's assets directory for the lookups to succeed.
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/big_flag.animation.json");
    }
}
