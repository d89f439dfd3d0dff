/*
 * Gives GeckoLib the geometry and texture paths for the MildewJournal item. It uses the
 * mildew_staff geometry and a texture from the textures/entities folder, and both paths are
 * constant for every stack.
 */
package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.MildewJournal;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class MildewStaffModel extends AnimatedGeoModel<MildewJournal> {
    @Override
    public ResourceLocation getAnimationFileLocation(MildewJournal animatable) {
        return null;
    }

    @Override
    public ResourceLocation getModelLocation(MildewJournal object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/mildew_staff.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(MildewJournal object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/mildew.png");
    }
}
