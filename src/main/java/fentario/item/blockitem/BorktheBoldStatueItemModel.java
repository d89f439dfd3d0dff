/*
 * Gives GeckoLib the bork_the_bold_statue geometry and texture paths in rise_of_the_pkg_islands
 * for any BorktheBoldStatueItem, since the item argument is never read.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BorktheBoldStatueItemModel extends AnimatedGeoModel<BorktheBoldStatueItem> {

	@Override
	public ResourceLocation getModelLocation(BorktheBoldStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/bork_the_bold_statue.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(BorktheBoldStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/bork_the_bold_statue.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(BorktheBoldStatueItem animatable) {
		return null;
	}

}
