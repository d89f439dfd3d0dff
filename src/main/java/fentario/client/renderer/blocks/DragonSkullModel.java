/*
 * Gives GeckoLib three fixed paths in the rise_of_the_pkg_islands namespace for the dragon skull
 * block entity: geometry, texture and animation. None depend on the entity, so every skull shares
 * the same files.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.DragonSkullHeadEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class DragonSkullModel extends AnimatedGeoModel<DragonSkullHeadEntity> {

	@Override
	public ResourceLocation getModelLocation(DragonSkullHeadEntity object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/dragon_skull.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(DragonSkullHeadEntity object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/dragon_skull.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(DragonSkullHeadEntity object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/dragon_skull.animation.json");
	}
}
