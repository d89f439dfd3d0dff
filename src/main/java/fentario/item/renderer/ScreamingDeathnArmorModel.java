/*
 * Gives GeckoLib the geometry, texture and animation file locations for ScreamingDeathArmorItem,
 * all in the rise_of_the_pkg_islands namespace. ScreamigDeathArmorRenderer is built on an instance
 * of this model and has its own getTextureLocation that chooses among dye and flight variants.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.ScreamingDeathArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ScreamingDeathnArmorModel extends AnimatedGeoModel<ScreamingDeathArmorItem> {
    @Override
    public ResourceLocation getModelLocation(ScreamingDeathArmorItem object) {
        // Every path is fixed and ignores the argument, so all items share one model file.
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/screaming_death.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ScreamingDeathArmorItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/screaming_death.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(ScreamingDeathArmorItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/screaming_death.animation.json");
    }
}
