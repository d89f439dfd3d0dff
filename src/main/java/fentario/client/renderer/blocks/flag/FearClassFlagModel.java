/*
 * Points GeckoLib at the shared flag_class geometry and a single fear texture for every
 * FearClassFlagEntity, with no per-block variation and null in place of an animation file.
 */
package fentario.client.renderer.blocks.flag;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.FearClassFlagEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class FearClassFlagModel extends AnimatedGeoModel<FearClassFlagEntity>
{
    @Override
    public ResourceLocation getModelLocation(FearClassFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(FearClassFlagEntity object)
    {
        // Joining the literals gives the constant textures/blocks/flag/fear/flag_class_fear.png;
        // the entity argument is not consulted.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/fear/" + "flag_class_fear.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(FearClassFlagEntity object)
    {
        return null;
    }
}
