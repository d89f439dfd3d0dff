/*
 * Tells GeckoLib which resources the strike class flag item uses: the shared flag_class geometry,
 * the strike texture, and no animation file.
 */
package fentario.item.blockitem.flag;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class StrikeClassFlagBlockItemModel extends AnimatedGeoModel<StrikeClassFlagBlockItem> {

	@Override
	public ResourceLocation getModelLocation(StrikeClassFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(StrikeClassFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/strike/flag_class_strike.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(StrikeClassFlagBlockItem animatable) {
		// No animation file is named, and the item's predicate stops playback on every event.
		return null;
	}
}
