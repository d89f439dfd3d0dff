/*
 * Gives GeckoLib the shared dragon trapdoor geometry and animation files together with a Gronckle
 * oak texture, with identical locations for every block entity passed in.
 */
package fentario.client.renderer.trapdoor;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.trapdoor.GronckleOakTrapdoorEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GronckleOakTrapdoorModel extends AnimatedGeoModel<GronckleOakTrapdoorEntity> {
    @Override
    public ResourceLocation getModelLocation(GronckleOakTrapdoorEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/dragon_trapdoor.geo.json");
    }
    
    @Override
    public ResourceLocation getTextureLocation(GronckleOakTrapdoorEntity object) {
        // This texture is the one location that sets this model apart; the geo and animation paths
        // match the other trapdoor models.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/trapdoor/gronckle_dragon_oak_trapdoor.png");
    }
    
    @Override
    public ResourceLocation getAnimationFileLocation(GronckleOakTrapdoorEntity animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/dragon_trapdoor.animation.json");
    }
}
