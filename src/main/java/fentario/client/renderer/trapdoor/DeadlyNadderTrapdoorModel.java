/*
 * Tells GeckoLib to use the shared dragon trapdoor geometry and animation files with a Deadly
 * Nadder texture, returning the same three locations for every block entity.
 */
package fentario.client.renderer.trapdoor;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.trapdoor.DeadlyNadderTrapdoorEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class DeadlyNadderTrapdoorModel extends AnimatedGeoModel<DeadlyNadderTrapdoorEntity> {
    @Override
    public ResourceLocation getModelLocation(DeadlyNadderTrapdoorEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/dragon_trapdoor.geo.json");
    }
    
    @Override
    public ResourceLocation getTextureLocation(DeadlyNadderTrapdoorEntity object) {
        // Only this texture path differs from the sibling trapdoor models, which reuse the same
        // geo and animation files.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/trapdoor/deadly_nadderr/dragon_oak_trapdoor_naddar.png");
    }
    
    @Override
    public ResourceLocation getAnimationFileLocation(DeadlyNadderTrapdoorEntity animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/dragon_trapdoor.animation.json");
    }
}
