/*
 * Gives GeckoLib the plain flag geometry, a colour-dependent texture and an animation file for
 * WarLordFlagBlockEntity. Texture choice reads the block's COLOR property each time it is called.
 */
package fentario.client.renderer.blocks.flag;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.WarLordFlagBlockEntity;
import fentario.block.flag.WarLordFlagBlock;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class WarLordFlagBlockModel  extends AnimatedGeoModel<WarLordFlagBlockEntity>
{
    @Override
    public ResourceLocation getModelLocation(WarLordFlagBlockEntity object)
    {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(WarLordFlagBlockEntity object)
    {
        // The file is flag_warlord_ plus what m_41065_ yields for COLOR, so a value v maps to
        // textures/blocks/flag/warlord/flag_warlord_v.png and every possible value needs its own
        // PNG.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/warlord/" + "flag_warlord_" + object.m_58900_().m_61143_(WarLordFlagBlock.COLOR).m_41065_()+ ".png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(WarLordFlagBlockEntity object)
    {
        // The animation file is named here, unlike the colour-keyed berserker and skull models,
        // which share the same flag geometry but return null.
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/flag.animation.json");
    }

}
