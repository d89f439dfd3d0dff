/*
 * Tells GeckoLib where the Gronckle statue item's geometry, texture and animation files are, all
 * under rise_of_the_pkg_islands. Each getter ignores its argument, so every stack uses the same
 * files.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GronckleStatueItemModel extends AnimatedGeoModel<GronckleStatueItem> {

	@Override
	public ResourceLocation getModelLocation(GronckleStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/gronckle_statue.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(GronckleStatueItem object) {
		// The texture name puts "statue" first, unlike the geometry and animation names, so
		// renaming files must keep this exact path.
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/statue_gronckle.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(GronckleStatueItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/gronckle_statue.animation.json");
	}

}
