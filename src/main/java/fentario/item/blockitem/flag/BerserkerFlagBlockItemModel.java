/*
 * Picks the Berserker flag texture from whatever stack the renderer most recently stored in its
 * static field, instead of from the item argument. The geometry is the shared flag model, and no
 * animation file is named.
 */
package fentario.item.blockitem.flag;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BerserkerFlagBlockItemModel extends AnimatedGeoModel<BerserkerFlagBlockItem> {

	@Override
	public ResourceLocation getModelLocation(BerserkerFlagBlockItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/flag.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(BerserkerFlagBlockItem object) {
		// Relies on BerserkerFlagBlockItemRenderer.m_108829_ having stored the stack being drawn
		// before this lookup runs.
		CompoundTag tag = BerserkerFlagBlockItemRenderer.currentItemStack.m_41783_();
		
		if (tag != null) {
			if(tag.m_128441_("color")) {
				// For a color value of red, the path becomes
				// textures/blocks/flag/berserker/flag_berserker_red.png.
				String color = tag.m_128461_("color");
				return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/berserker/flag_berserker_" + color + ".png");
			}
		}
		
		// Used when the stack has no tag or its tag has no color entry.
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/flag/berserker/flag_berserker_purple.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(BerserkerFlagBlockItem animatable) {
		return null;
	}
	
}
