/*
 * Gives GeckoLib three fixed paths in the rise_of_the_pkg_islands namespace for the Gronckle
 * statue block entity: geometry, texture and animation. None depend on the entity, so every such
 * statue shares the same files.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.GronckleEntityStatue;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class GronckleStatueModel extends AnimatedGeoModel<GronckleEntityStatue> {

	@Override
	public ResourceLocation getModelLocation(GronckleEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/gronckle_statue.geo.json");
	}

	@Override
	public ResourceLocation getTextureLocation(GronckleEntityStatue object) {
        // The texture name puts statue first (statue_gronckle), the reverse of the geometry and
        // animation names.
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/statue_gronckle.png");
	}

	@Override
	public ResourceLocation getAnimationFileLocation(GronckleEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/gronckle_statue.animation.json");
	}
}
