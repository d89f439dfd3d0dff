/*
 * Supplies GeckoLib locations for SkullFlagEntity: the plain flag geometry, a texture chosen from
 * the block's COLOR property, and null where an animation file would be named.
 */
package fentario.client.renderer.blocks.flag;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.SkullFlagEntity;
import fentario.block.flag.SkullFlagBlock;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SkullFlagModel extends AnimatedGeoModel<SkullFlagEntity>
{
    @Override
    public ResourceLocation getModelLocation(SkullFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(SkullFlagEntity object)
    {
        // The name is flag_skull_ plus what m_41065_ yields for COLOR; a value v gives
        // textures/blocks/flag/skull/flag_skull_v.png. The value must contain only characters a
        // resource path accepts, or ResourceLocation construction throws.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/skull/" + "flag_skull_" + object.m_58900_().m_61143_(SkullFlagBlock.COLOR).m_41065_()+ ".png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(SkullFlagEntity object)
    {
        return null;
    }
}
