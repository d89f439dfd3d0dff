/*
 * Supplies the shared flag_class geometry and one constant mystery texture for any
 * MysteryClassFlagEntity; the entity is never inspected, and null is returned for the animation
 * file.
 */
package fentario.client.renderer.blocks.flag;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.flag.MysteryClassFlagEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class MysteryClassFlagModel extends AnimatedGeoModel<MysteryClassFlagEntity>
{
    @Override
    public ResourceLocation getModelLocation(MysteryClassFlagEntity object)
    {
        // flag_class.geo.json is also used by the other class flag models here, so editing it
        // changes their shape as well.
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(MysteryClassFlagEntity object)
    {
        // Resolves to textures/blocks/flag/mystery/flag_class_mystery.png for every instance.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/mystery/" + "flag_class_mystery.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(MysteryClassFlagEntity object)
    {
        return null;
    }
}
