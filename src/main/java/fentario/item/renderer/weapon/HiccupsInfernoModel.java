/*
 * Provides GeckoLib with the inferno sword's geometry and a fixed closed-blade texture.
 * HiccupsInfernoRenderer overrides getTextureLocation and picks ignition, fire or closing frames
 * from CustomModelData and elapsed time. The path returned here does not follow those states.
 */
package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.HiccupsInfernoItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class HiccupsInfernoModel extends AnimatedGeoModel<HiccupsInfernoItem> {
    @Override
    public ResourceLocation getModelLocation(HiccupsInfernoItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/hiccup_inferno.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(HiccupsInfernoItem item) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/inferno/hiccup_inferno_sword_close.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(HiccupsInfernoItem animatable) {
        return null;
    }
}
