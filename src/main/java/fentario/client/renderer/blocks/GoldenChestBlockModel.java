/*
 * Gives GeckoLib three fixed paths in the rise_of_the_pkg_islands namespace for the golden chest
 * block entity. The geometry and animation files sit directly under geo/ and animations/, not in
 * the blocks/ subfolders the other models here use.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.GoldenChestBlockEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GoldenChestBlockModel extends AnimatedGeoModel<GoldenChestBlockEntity> {

	@Override
	public ResourceLocation getModelLocation(GoldenChestBlockEntity object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/lenschest.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(GoldenChestBlockEntity object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/lenschest.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(GoldenChestBlockEntity object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/lenschest.animation.json");
	}
}
