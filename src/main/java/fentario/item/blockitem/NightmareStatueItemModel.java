/*
 * Gives GeckoLib the geometry, texture and animation file paths for the Nightmare statue item, all
 * under rise_of_the_pkg_islands. Each getter ignores its argument, so all stacks use one set of
 * files.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class NightmareStatueItemModel extends AnimatedGeoModel<NightmareStatueItem> {

	@Override
	public ResourceLocation getModelLocation(NightmareStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/nightmare_statue.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(NightmareStatueItem object) {
		// As with the other statues, the texture name puts "statue" first while the geometry and
		// animation names put it last.
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/statue_nightmare.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(NightmareStatueItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/nightmare_statue.animation.json");
	}

}
