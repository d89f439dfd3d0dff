/*
 * Gives GeckoLib the geometry, texture and animation file paths used to draw the
 * IngarIngermanStatueItem. They are resolved in the rise_of_the_pkg_islands namespace and shared
 * by all stacks, because the argument is ignored.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class IngarIngermanStatueItemModel extends AnimatedGeoModel<IngarIngermanStatueItem> {

	@Override
	public ResourceLocation getModelLocation(IngarIngermanStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/ingar_ingerman_statue.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(IngarIngermanStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/ingar_ingerman_statue.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(IngarIngermanStatueItem animatable) {
		// This animation file name has no "_statue" part, unlike the geometry and texture names.
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/ingar_ingerman.animation.json");
	}

}
