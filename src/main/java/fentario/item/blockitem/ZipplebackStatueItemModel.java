/*
 * Maps the Zippleback statue item to its zippleback_statue geometry and statue_zippleback texture
 * under rise_of_the_pkg_islands. The item argument is never read.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ZipplebackStatueItemModel extends AnimatedGeoModel<ZipplebackStatueItem> {

	@Override
	public ResourceLocation getModelLocation(ZipplebackStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/zippleback_statue.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(ZipplebackStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/statue_zippleback.png");
	}

	/**
	 * Null here, so no animation file is supplied to GeckoLib.
	 */
	@Override
	public ResourceLocation getAnimationFileLocation(ZipplebackStatueItem animatable) {
		return null;
	}
	
}
