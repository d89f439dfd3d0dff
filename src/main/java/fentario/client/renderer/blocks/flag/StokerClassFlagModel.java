/*
 * Maps each StokerClassFlagEntity to the shared flag_class geometry and a single stoker texture,
 * with no dependence on block state and null in place of an animation file.
 */
package fentario.client.renderer.blocks.flag;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.StokerClassFlagEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class StokerClassFlagModel extends AnimatedGeoModel<StokerClassFlagEntity>
{
    @Override
    public ResourceLocation getModelLocation(StokerClassFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(StokerClassFlagEntity object)
    {
        // Resolves to textures/blocks/flag/stoker/flag_class_stoker.png regardless of which entity
        // is passed.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/stoker/" + "flag_class_stoker.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(StokerClassFlagEntity object)
    {
        return null;
    }
}
