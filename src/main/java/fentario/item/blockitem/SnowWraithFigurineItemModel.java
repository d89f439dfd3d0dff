/*
 * Points GeckoLib at the snow_wraith_trinket geometry and the statue_snowwraith texture in the
 * rise_of_the_pkg_islands namespace. Each lookup builds a new ResourceLocation and ignores the
 * item passed in.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SnowWraithFigurineItemModel extends AnimatedGeoModel<SnowWraithFigurineItem> {

	@Override
	public ResourceLocation getModelLocation(SnowWraithFigurineItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/snow_wraith_trinket.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(SnowWraithFigurineItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/statue_snowwraith.png");
	}

	/**
	 * Returns null, so no animation file is tied to this model.
	 */
	@Override
	public ResourceLocation getAnimationFileLocation(SnowWraithFigurineItem animatable) {
		return null;
	}
	
}
