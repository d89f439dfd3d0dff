/*
 * Supplies GeckoLib with the snow_wraith_toy geometry, a stone texture and an animation file, all
 * in the rise_of_the_pkg_islands namespace. None of them depends on the item instance passed in.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SnowWraithStatueItemModel extends AnimatedGeoModel<SnowWraithStatueItem> {

	@Override
	public ResourceLocation getModelLocation(SnowWraithStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/snow_wraith_toy.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(SnowWraithStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/snow_wraith_toy_stone.png");
	}

	/**
	 * Unlike the figurine, Stoick and Zippleback models, which return null here, this model names
	 * an animation file.
	 */
	@Override
	public ResourceLocation getAnimationFileLocation(SnowWraithStatueItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/snow_wraith_toy.animation.json");
	}
	
}
