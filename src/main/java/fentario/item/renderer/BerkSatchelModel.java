/*
 * Gives GeckoLib fixed geometry, texture and animation locations for BerkSatchelItem in the
 * rise_of_the_pkg_islands namespace.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.BerkSatchelItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class BerkSatchelModel extends AnimatedGeoModel<BerkSatchelItem> {

    @Override
    public ResourceLocation getModelLocation(BerkSatchelItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/berk_satchel.geo.json");
    }

    /**
     * This fixed path is the texture for an unworn satchel; BerkSatchelRenderer overrides
     * getTextureLocation and may swap in berk_satchel_pose.png.
     */
    @Override
    public ResourceLocation getTextureLocation(BerkSatchelItem object) {
        // 为了兼容性,返回基础纹理
        // 实际的纹理处理在Renderer中完成
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/berk_satchel.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(BerkSatchelItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/berk_satchel.animation.json");
    }
}
