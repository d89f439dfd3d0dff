/*
 * Gives GeckoLib the sharp class flag item's resources: the shared flag_class geometry, the sharp
 * texture, and no animation file.
 */
package fentario.item.blockitem.flag;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SharpClassFlagBlockItemModel extends AnimatedGeoModel<SharpClassFlagBlockItem> {

	@Override
	public ResourceLocation getModelLocation(SharpClassFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(SharpClassFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/sharp/flag_class_sharp.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(SharpClassFlagBlockItem animatable) {
		// No animation file is supplied, in line with the item's predicate, which always stops.
		return null;
	}
}
