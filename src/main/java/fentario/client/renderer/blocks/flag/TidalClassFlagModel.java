/*
 * Supplies the shared flag_class geometry and one constant tidal texture for any
 * TidalClassFlagEntity, plus null for the animation file.
 */
package fentario.client.renderer.blocks.flag;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.TidalClassFlagEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TidalClassFlagModel extends AnimatedGeoModel<TidalClassFlagEntity>
{
    @Override
    public ResourceLocation getModelLocation(TidalClassFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(TidalClassFlagEntity object)
    {
        // Joins to textures/blocks/flag/tidal/flag_class_tidal.png for every instance.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/tidal/" + "flag_class_tidal.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(TidalClassFlagEntity object)
    {
        return null;
    }
}
