/*
 * Gives GeckoLib the geometry and texture paths for the Mala throne item, both resolved under
 * rise_of_the_pkg_islands. The getters ignore their argument, so all stacks share these files.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class MalaThroneItemModel extends AnimatedGeoModel<MalaThroneItem> {

	@Override
	public ResourceLocation getModelLocation(MalaThroneItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/mala_throne.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(MalaThroneItem object) {
		return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/mala_throne.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(MalaThroneItem animatable) {
		return null;
	}

}
