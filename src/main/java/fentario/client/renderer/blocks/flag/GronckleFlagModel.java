package fentario.client.renderer.blocks.flag;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.BoulderClassFlagEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * Bound to BoulderClassFlagEntity, yet this model uses the plain flag geometry, a fixed
 * flag_viggo_red texture and the flag animation file instead of the class flag assets.
 */
public class GronckleFlagModel extends AnimatedGeoModel<BoulderClassFlagEntity>
{
    @Override
    public ResourceLocation getModelLocation(BoulderClassFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BoulderClassFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/" + "flag_viggo_red.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BoulderClassFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/flag.animation.json");
    }
}
