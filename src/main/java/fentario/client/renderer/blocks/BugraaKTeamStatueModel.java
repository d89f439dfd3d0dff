/*
 * Gives GeckoLib fixed geometry, texture and animation paths for the BugraaKTeamEntityStatue type,
 * using the bugraak_team_statue files rather than the single-statue ones. Each call returns a new
 * ResourceLocation and ignores the entity, so all instances share the same resources.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.entity.BugraaKTeamEntityStatue;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BugraaKTeamStatueModel extends AnimatedGeoModel<BugraaKTeamEntityStatue> {
    @Override
    public ResourceLocation getModelLocation(BugraaKTeamEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/bugraak_team_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BugraaKTeamEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/bugraak_team_statue.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BugraaKTeamEntityStatue object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/bugraak_team_statue.animation.json");
    }
}
