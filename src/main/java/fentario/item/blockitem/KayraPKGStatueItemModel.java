/*
 * Gives GeckoLib the geometry, texture and animation file paths for the KayraPKGStatueItem, all
 * under rise_of_the_pkg_islands. Each getter ignores its argument, so every stack draws from the
 * same files.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class KayraPKGStatueItemModel extends AnimatedGeoModel<KayraPKGStatueItem> {

	@Override
	public ResourceLocation getModelLocation(KayraPKGStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/kayrapkg_statue.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(KayraPKGStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/kayrapkg_statue.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(KayraPKGStatueItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/kayrapkg_statue.animation.json");
	}

}
