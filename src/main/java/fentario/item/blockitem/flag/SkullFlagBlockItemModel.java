/*
 * Supplies GeckoLib the skull flag item's resources: the flag geometry, a flag animation file, and
 * a texture picked for each stack. The texture lookup depends on SkullFlagBlockItemRenderer having
 * stored the stack before rendering begins.
 */
package fentario.item.blockitem.flag;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class SkullFlagBlockItemModel extends AnimatedGeoModel<SkullFlagBlockItem> {

	@Override
	public ResourceLocation getModelLocation(SkullFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(SkullFlagBlockItem object) {
		// The texture depends on the "color" tag of the stack currently being rendered
		CompoundTag tag = SkullFlagBlockItemRenderer.currentItemStack.m_41783_();
		// The object argument is ignored, because the stack comes from the renderer's static
		// field. A null tag, or a tag without "color", falls through to the white texture.
		if (tag != null && tag.m_128441_("color")) {
			String color = tag.m_128461_("color");
			// The color string goes into the file name unchanged, e.g. "red" gives
			// textures/blocks/flag/skull/flag_skull_red.png.
			return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/skull/flag_skull_" + color + ".png");
		}
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/skull/flag_skull_white.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(SkullFlagBlockItem animatable) {
		return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/flag.animation.json");
	}
}
