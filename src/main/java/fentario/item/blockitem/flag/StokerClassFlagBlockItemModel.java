/*
 * Names the stoker class flag item's resources for GeckoLib: the shared flag_class geometry, the
 * stoker texture, and no animation file.
 */
package fentario.item.blockitem.flag;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class StokerClassFlagBlockItemModel extends AnimatedGeoModel<StokerClassFlagBlockItem> {

	@Override
	public ResourceLocation getModelLocation(StokerClassFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(StokerClassFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/stoker/flag_class_stoker.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(StokerClassFlagBlockItem animatable) {
		// Null supplies no animation file, which suits a controller whose predicate always stops.
		return null;
	}
}
