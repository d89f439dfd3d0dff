/*
 * Points GeckoLib at the mortar's fixed geometry and animation files and a default texture. That
 * texture is the same plain mortar file the renderer falls back to; the renderer picks
 * per-material textures itself.
 */
package fentario.client.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.MortarBlockEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class MortarBlockModel extends AnimatedGeoModel<MortarBlockEntity> {
    @Override
    public ResourceLocation getModelLocation(MortarBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/mortar.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(MortarBlockEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/mortar/mortar.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(MortarBlockEntity animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/mortar.animation.json");
    }
}
