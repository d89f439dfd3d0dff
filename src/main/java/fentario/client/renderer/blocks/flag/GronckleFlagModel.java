package fentario.client.renderer.blocks.flag;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.BoulderClassFlagEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

/**
 * Bound to BoulderClassFlagEntity, so it uses the class flag geometry and the boulder texture, as
 * BoulderClassFlagModel does. No animation file is named.
 */
public class GronckleFlagModel extends AnimatedGeoModel<BoulderClassFlagEntity>
{
    @Override
    public ResourceLocation getModelLocation(BoulderClassFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BoulderClassFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/boulder/" + "flag_class_boulder.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BoulderClassFlagEntity object)
    {
        return null;
    }
}
