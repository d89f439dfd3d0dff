/*
 * Supplies GeckoLib with the geometry, texture and animation files for the twin statue item. Each
 * getter ignores its argument and builds a new ResourceLocation under the rise_of_the_pkg_islands
 * namespace, so every stack of the item resolves to the same three files.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class DragonHuntersTwinsStatueItemModel extends AnimatedGeoModel<DragonHuntersTwinsStatueItem> {

	@Override
	public ResourceLocation getModelLocation(DragonHuntersTwinsStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/twin_statue.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(DragonHuntersTwinsStatueItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/twin_statue.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(DragonHuntersTwinsStatueItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/twin_statue.animation.json");
	}

}
