/*
 * Gives GeckoLib the BabySnowWraithStatueItem asset paths in rise_of_the_pkg_islands. Geometry and
 * animation match BabySnowWraithFigureItemModel, and the stone texture is the only difference.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabySnowWraithStatueItemModel extends AnimatedGeoModel<BabySnowWraithStatueItem> {

	@Override
	public ResourceLocation getModelLocation(BabySnowWraithStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/baby_snow_wraith_toy.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(BabySnowWraithStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/baby_snow_wraith_toy_stone.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(BabySnowWraithStatueItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/baby_snow_wraith_toy.animation.json");
	}

}
