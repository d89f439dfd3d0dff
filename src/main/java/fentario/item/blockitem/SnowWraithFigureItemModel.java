/*
 * Gives GeckoLib the geometry, texture and animation file paths for the SnowWraithFigureItem, all
 * under rise_of_the_pkg_islands and shared by every stack.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SnowWraithFigureItemModel extends AnimatedGeoModel<SnowWraithFigureItem> {

	@Override
	public ResourceLocation getModelLocation(SnowWraithFigureItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/snow_wraith_toy.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(SnowWraithFigureItem object) {
		// Only the texture name carries the "_oak" suffix; the geometry and animation names do
		// not.
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/snow_wraith_toy_oak.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(SnowWraithFigureItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/snow_wraith_toy.animation.json");
	}

}
