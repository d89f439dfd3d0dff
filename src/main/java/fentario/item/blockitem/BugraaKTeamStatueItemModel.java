/*
 * Points GeckoLib at the bugraak_team_statue geometry, texture and animation in
 * rise_of_the_pkg_islands. These are assets separate from BugraaKStatueItemModel's, and they are
 * the same for every BugraaKTeamStatueItem.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BugraaKTeamStatueItemModel extends AnimatedGeoModel<BugraaKTeamStatueItem> {

    @Override
    public ResourceLocation getModelLocation(BugraaKTeamStatueItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/bugraak_team_statue.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(BugraaKTeamStatueItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/bugraak_team_statue.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BugraaKTeamStatueItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/bugraak_team_statue.animation.json");
    }

}
