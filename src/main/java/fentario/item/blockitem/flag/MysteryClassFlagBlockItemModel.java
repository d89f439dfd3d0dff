/*
 * Tells GeckoLib where the mystery class flag item gets its shape and look: the shared flag_class
 * geometry, the mystery texture, and no animation file.
 */
package fentario.item.blockitem.flag;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class MysteryClassFlagBlockItemModel extends AnimatedGeoModel<MysteryClassFlagBlockItem> {

	@Override
	public ResourceLocation getModelLocation(MysteryClassFlagBlockItem object) {
		// The other class flags use this same geometry too, and only the texture path differs.
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag_class.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(MysteryClassFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/mystery/flag_class_mystery.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(MysteryClassFlagBlockItem animatable) {
		return null;
	}
}
