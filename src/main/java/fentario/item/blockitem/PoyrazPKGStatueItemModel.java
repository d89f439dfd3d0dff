/*
 * Gives GeckoLib the geometry, texture and animation file paths for the PoyrazPKGStatueItem,
 * resolved under rise_of_the_pkg_islands. The getters ignore their argument, so every stack of the
 * item shares these three files.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class PoyrazPKGStatueItemModel extends AnimatedGeoModel<PoyrazPKGStatueItem> {

	@Override
	public ResourceLocation getModelLocation(PoyrazPKGStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/poyrazpkg_statue.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(PoyrazPKGStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/poyrazpkg_statue.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(PoyrazPKGStatueItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/poyrazpkg_statue.animation.json");
	}

}
