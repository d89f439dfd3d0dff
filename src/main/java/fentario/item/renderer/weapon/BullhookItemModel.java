/*
 * Points GeckoLib at the geometry, animation and texture files for the bullhook item. Each method
 * ignores its argument and returns the same location, so every stack shares one model, one
 * animation set and one texture. Unlike most weapons here, the texture comes from the
 * textures/entities folder.
 */
package fentario.item.renderer.weapon;

import net.minecraft.resources.ResourceLocation;

import fentario.item.DragoBludvistBullhookItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BullhookItemModel extends AnimatedGeoModel<DragoBludvistBullhookItem> {
    @Override
    public ResourceLocation getAnimationFileLocation(DragoBludvistBullhookItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/weapon/bullhook.animation.json");
    }

    @Override
    public ResourceLocation getModelLocation(DragoBludvistBullhookItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/weapon/drago_bludvist_bullhook.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(DragoBludvistBullhookItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/drago_bludvist_bullhook.png");
    }
}
