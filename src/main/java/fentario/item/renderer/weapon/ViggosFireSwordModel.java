/*
 * Reports geometry and a texture for Viggo's fire sword to GeckoLib. ViggosFireSwordRenderer
 * builds this model but overrides getTextureLocation, picking textures from CustomModelData under
 * the viggo_grimborn_fire_sword folder. The path here is fixed and ignores the stack.
 */
package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.ViggosFireSwordItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class ViggosFireSwordModel extends AnimatedGeoModel<ViggosFireSwordItem> {
    @Override
    public ResourceLocation getModelLocation(ViggosFireSwordItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/viggo_inferno_sword.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(ViggosFireSwordItem item) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/weapon/inferno/hiccup_inferno_sword_close.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(ViggosFireSwordItem animatable) {
        return null;
    }
}
