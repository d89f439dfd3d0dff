/*
 * Points GeckoLib at the northern alliance flag item's files: the shared flag_class geometry, the
 * drago texture, and no animation file.
 */
package fentario.item.blockitem.flag;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class NorthernAllianceFlagBlockItemModel extends AnimatedGeoModel<NorthernAllianceFlagBlockItem> {

	@Override
	public ResourceLocation getModelLocation(NorthernAllianceFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(NorthernAllianceFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/drago/flag_class_drago.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(NorthernAllianceFlagBlockItem animatable) {
		// Null means no animation file is named, and the item's controller predicate stops
		// playback anyway.
		return null;
	}
}
