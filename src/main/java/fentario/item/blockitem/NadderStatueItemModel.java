/*
 * Tells GeckoLib where the Nadder statue item's geometry, texture and animation JSON live, under
 * rise_of_the_pkg_islands. The argument is ignored, so every stack shares them.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class NadderStatueItemModel extends AnimatedGeoModel<NadderStatueItem> {

	@Override
	public ResourceLocation getModelLocation(NadderStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/nadder_statue.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(NadderStatueItem object) {
		// The texture name puts "statue" first, unlike the other two paths.
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/statue_nadder.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(NadderStatueItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/nadder_statue.animation.json");
	}

}
