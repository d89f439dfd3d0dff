/*
 * Tells GeckoLib where BabySnowWraithFigureItem assets live in rise_of_the_pkg_islands. It shares
 * the baby_snow_wraith_toy geometry and animation with BabySnowWraithStatueItemModel and differs
 * only by the oak texture.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BabySnowWraithFigureItemModel extends AnimatedGeoModel<BabySnowWraithFigureItem> {

	@Override
	public ResourceLocation getModelLocation(BabySnowWraithFigureItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/baby_snow_wraith_toy.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(BabySnowWraithFigureItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/baby_snow_wraith_toy_oak.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(BabySnowWraithFigureItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/baby_snow_wraith_toy.animation.json");
	}

}
