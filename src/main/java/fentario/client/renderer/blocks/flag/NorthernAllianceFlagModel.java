/*
 * Gives NorthernAllianceFlagEntity the shared flag_class geometry and one fixed texture, ignoring
 * block state, with null where an animation file would be named.
 */
package fentario.client.renderer.blocks.flag;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.NorthernAllianceFlagEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class NorthernAllianceFlagModel extends AnimatedGeoModel<NorthernAllianceFlagEntity>
{
    @Override
    public ResourceLocation getModelLocation(NorthernAllianceFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(NorthernAllianceFlagEntity object)
    {
        // The folder and file are named drago rather than after the class, giving
        // textures/blocks/flag/drago/flag_class_drago.png. The asset must keep that name for this
        // lookup to resolve.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/drago/" + "flag_class_drago.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(NorthernAllianceFlagEntity object)
    {
        return null;
    }
}
