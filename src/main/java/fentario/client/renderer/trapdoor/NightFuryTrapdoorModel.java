/*
 * Gives GeckoLib the shared dragon trapdoor geometry and animation and a Night Fury texture,
 * returning the same locations for any block entity.
 */
package fentario.client.renderer.trapdoor;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.trapdoor.NightFuryTrapdoorEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class NightFuryTrapdoorModel extends AnimatedGeoModel<NightFuryTrapdoorEntity> {
    @Override
    public ResourceLocation getModelLocation(NightFuryTrapdoorEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/dragon_trapdoor.geo.json");
    }
    
    @Override
    public ResourceLocation getTextureLocation(NightFuryTrapdoorEntity object) {
        // Only the texture varies between these trapdoor models; the geo and animation paths above
        // and below are shared.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/trapdoor/night_fury/dragon_oak_trapdoor_nightfury.png");
    }
    
    @Override
    public ResourceLocation getAnimationFileLocation(NightFuryTrapdoorEntity animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/dragon_trapdoor.animation.json");
    }
}
