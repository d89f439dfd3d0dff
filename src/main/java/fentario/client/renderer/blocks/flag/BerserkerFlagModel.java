/*
 * Supplies GeckoLib with model, texture and animation locations for BerserkerFlagEntity. Geometry
 * is the shared flag.geo.json, the texture varies with the block's COLOR property, and null is
 * returned where an animation file would be named.
 */
package fentario.client.renderer.blocks.flag;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.BerserkerFlagEntity;
import fentario.block.flag.BerserkerFlagBlock;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BerserkerFlagModel extends AnimatedGeoModel<BerserkerFlagEntity>
{
    @Override
    public ResourceLocation getModelLocation(BerserkerFlagEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BerserkerFlagEntity object)
    {
        // The file name is flag_berserker_ followed by what m_41065_ returns for COLOR, so a value
        // v resolves to textures/blocks/flag/berserker/flag_berserker_v.png and each possible
        // value needs a matching PNG.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/berserker/" + "flag_berserker_" + object.m_58900_().m_61143_(BerserkerFlagBlock.COLOR).m_41065_()+ ".png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BerserkerFlagEntity object)
    {
        return null;
    }
}
