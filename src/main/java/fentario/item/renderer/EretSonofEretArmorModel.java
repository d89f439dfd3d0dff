/*
 * Gives GeckoLib fixed geometry, texture and animation paths for EretSonofEretArmorItem in the
 * rise_of_the_pkg_islands namespace, and every getter ignores its argument. The texture returned
 * here is one static file, while EretSonofEretArmorRenderer overrides getTextureLocation with its
 * own choice based on dye and on m_21255_().
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.EretSonofEretArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class EretSonofEretArmorModel extends AnimatedGeoModel<EretSonofEretArmorItem> {

    @Override
    public ResourceLocation getModelLocation(EretSonofEretArmorItem object) {
        // Külön modell fájl: eret_son_of_eret_armor.geo.json
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/eret_son_of_eret_armor.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(EretSonofEretArmorItem instance) {
        // Alapértelmezett textúra (nyitott szemvizor)
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/eret_son_of_eret_helmet_open.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(EretSonofEretArmorItem animatable) {
        // Animációs fájl: eret_son_of_eret.animation.json
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/eret_son_of_eret.animation.json");
    }
}
