/*
 * Returns the shared flag_class geometry and one constant sharp texture for every
 * SharpClassFlagEntity, plus null where an animation file would be named.
 */
package fentario.client.renderer.blocks.flag;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.SharpClassFlagEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SharpClassFlagModel extends AnimatedGeoModel<SharpClassFlagEntity>
{
    @Override
    public ResourceLocation getModelLocation(SharpClassFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(SharpClassFlagEntity object)
    {
        // Joining the literals gives textures/blocks/flag/sharp/flag_class_sharp.png, the same for
        // each instance.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/sharp/" + "flag_class_sharp.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(SharpClassFlagEntity object)
    {
        return null;
    }
}
