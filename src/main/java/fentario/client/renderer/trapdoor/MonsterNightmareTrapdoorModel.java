/*
 * Hands GeckoLib the common dragon trapdoor geometry and animation files along with a Monstrous
 * Nightmare texture, fixed for every block entity.
 */
package fentario.client.renderer.trapdoor;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.trapdoor.MonsterNightmareTrapdoorEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class MonsterNightmareTrapdoorModel extends AnimatedGeoModel<MonsterNightmareTrapdoorEntity> {
    @Override
    public ResourceLocation getModelLocation(MonsterNightmareTrapdoorEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/dragon_trapdoor.geo.json");
    }
    
    @Override
    public ResourceLocation getTextureLocation(MonsterNightmareTrapdoorEntity object) {
        // This texture is the sole difference from the sibling models; reusing the shared geo and
        // animation keeps the shape and motion identical across trapdoor variants.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/trapdoor/monster_nightmare/dragon_oak_trapdoor_monstrous_nightmare.png");
    }
    
    @Override
    public ResourceLocation getAnimationFileLocation(MonsterNightmareTrapdoorEntity animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/dragon_trapdoor.animation.json");
    }
}
