/*
 * Gives GeckoLib the shared flag_class geometry and a fixed Boulder class texture, both in
 * rise_of_the_pkg_islands, whatever item instance is passed. The texture does not vary by stack.
 */
package fentario.item.blockitem.flag;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BoulderClassFlagBlockItemModel extends AnimatedGeoModel<BoulderClassFlagBlockItem> {

	@Override
	public ResourceLocation getModelLocation(BoulderClassFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(BoulderClassFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/boulder/flag_class_boulder.png");
	}

	/**
	 * Returns null, so this model names no animation file.
	 */
	@Override
	public ResourceLocation getAnimationFileLocation(BoulderClassFlagBlockItem animatable) {
		return null;
	}
	
}
