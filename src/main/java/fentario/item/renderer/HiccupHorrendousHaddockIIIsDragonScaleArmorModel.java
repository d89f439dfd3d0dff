/*
 * Supplies GeckoLib with the geometry, default texture and animation file for
 * HiccupHorrendousHaddockIIIsDragonScaleArmorItem as fixed resource locations. Each method ignores
 * its item argument, so every instance shares the same three assets.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.HiccupHorrendousHaddockIIIsDragonScaleArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class HiccupHorrendousHaddockIIIsDragonScaleArmorModel
		extends AnimatedGeoModel<HiccupHorrendousHaddockIIIsDragonScaleArmorItem> {
	@Override
	public ResourceLocation getModelLocation(HiccupHorrendousHaddockIIIsDragonScaleArmorItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/hiccup_dragonarmor.geo.json");
	}

	/**
	 * The paired renderer overrides getTextureLocation and picks from its own state-dependent
	 * paths under armor/hiccup, so its choice replaces this path when it draws.
	 */
	@Override
	public ResourceLocation getTextureLocation(HiccupHorrendousHaddockIIIsDragonScaleArmorItem item) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/hiccup_dragonarmor.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(HiccupHorrendousHaddockIIIsDragonScaleArmorItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/hiccup_dragonarmor.animation.json");
	}
}
