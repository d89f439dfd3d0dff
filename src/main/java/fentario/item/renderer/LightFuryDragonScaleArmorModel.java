/*
 * Gives GeckoLib fixed locations for the LightFuryDragonScaleArmorItem geometry, default texture
 * and animation. The item argument is ignored, so every instance shares them.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.LightFuryDragonScaleArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class LightFuryDragonScaleArmorModel
		extends AnimatedGeoModel<LightFuryDragonScaleArmorItem> {
	@Override
	public ResourceLocation getModelLocation(LightFuryDragonScaleArmorItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/lightfury_dragonarmor.geo.json");
	}

	/**
	 * This default texture sits directly under textures/models/armor, not in the lightfury folder
	 * the renderer picks from.
	 */
	@Override
	public ResourceLocation getTextureLocation(LightFuryDragonScaleArmorItem item) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/light_fury_armor.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(LightFuryDragonScaleArmorItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/lightfury_dragonarmor.animation.json");
	}
}
