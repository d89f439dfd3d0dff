/*
 * Supplies GeckoLib with fixed geometry, default texture and animation locations for
 * RuffnutThorstonDragonScaleArmorItem. The item argument is unused, so every instance shares them.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.RuffnutThorstonDragonScaleArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class RuffnutThorstonDragonScaleArmorModel extends AnimatedGeoModel<RuffnutThorstonDragonScaleArmorItem> {
	@Override
	public ResourceLocation getModelLocation(RuffnutThorstonDragonScaleArmorItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/ruffnut_dragonarmor.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(RuffnutThorstonDragonScaleArmorItem item) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/ruffnut_dragonarmor.png");
	}

	/**
	 * Resource paths are matched exactly, so this ruffnutt_ name must keep matching the animation
	 * file under animations/.
	 */
	@Override
	public ResourceLocation getAnimationFileLocation(RuffnutThorstonDragonScaleArmorItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/ruffnutt_dragonarmor.animation.json");
	}
}
