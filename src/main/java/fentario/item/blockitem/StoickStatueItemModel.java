/*
 * Resolves the stoick_statue geometry and texture in the rise_of_the_pkg_islands namespace for
 * GeckoLib, regardless of which item is passed.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class StoickStatueItemModel extends AnimatedGeoModel<StoickStatueItem> {

	@Override
	public ResourceLocation getModelLocation(StoickStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/stoick_statue.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(StoickStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/stoick_statue.png");
	}

	/**
	 * Returns null, so no animation file is tied to this model.
	 */
	@Override
	public ResourceLocation getAnimationFileLocation(StoickStatueItem animatable) {
		return null;
	}
	
}
