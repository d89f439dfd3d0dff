/*
 * Gives every StrikeClassFlagEntity the shared flag_class geometry and one fixed strike texture,
 * returning null where an animation file would be named.
 */
package fentario.client.renderer.blocks.flag;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.StrikeClassFlagEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class StrikeClassFlagModel extends AnimatedGeoModel<StrikeClassFlagEntity>
{
    @Override
    public ResourceLocation getModelLocation(StrikeClassFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(StrikeClassFlagEntity object)
    {
        // The split literals form textures/blocks/flag/strike/flag_class_strike.png; nothing from
        // the entity enters the path.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/strike/" + "flag_class_strike.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(StrikeClassFlagEntity object)
    {
        return null;
    }
}
