/*
 * Gives GeckoLib the tidal class flag item's resources: the shared flag_class geometry, the tidal
 * texture, and no animation file.
 */
package fentario.item.blockitem.flag;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TidalClassFlagBlockItemModel extends AnimatedGeoModel<TidalClassFlagBlockItem> {

	@Override
	public ResourceLocation getModelLocation(TidalClassFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(TidalClassFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/tidal/flag_class_tidal.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(TidalClassFlagBlockItem animatable) {
		// Null names no animation file, consistent with a predicate that always stops.
		return null;
	}
}
