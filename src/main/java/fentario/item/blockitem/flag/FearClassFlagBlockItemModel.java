/*
 * Resolves the shared flag_class geometry and a fixed Fear class texture in
 * rise_of_the_pkg_islands for GeckoLib, ignoring the item argument.
 */
package fentario.item.blockitem.flag;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class FearClassFlagBlockItemModel extends AnimatedGeoModel<FearClassFlagBlockItem> {

	@Override
	public ResourceLocation getModelLocation(FearClassFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(FearClassFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/fear/flag_class_fear.png");
	}

	/**
	 * Null, so there is no animation file for this model.
	 */
	@Override
	public ResourceLocation getAnimationFileLocation(FearClassFlagBlockItem animatable) {
		return null;
	}
	
}
