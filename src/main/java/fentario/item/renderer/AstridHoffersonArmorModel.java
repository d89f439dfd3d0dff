/*
 * Gives GeckoLib fixed geometry, texture and animation locations for AstridHoffersonArmorItem, all
 * in the rise_of_the_pkg_islands namespace.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;

import fentario.item.AstridHoffersonArmorItem;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class AstridHoffersonArmorModel extends AnimatedGeoModel<AstridHoffersonArmorItem> {

    @Override
    public ResourceLocation getModelLocation(AstridHoffersonArmorItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/astrid_dragonarmor.geo.json");
    }

    /**
     * This fixed path is the texture for undyed armor when isFly is false;
     * AstridHoffersonArmorRenderer overrides getTextureLocation to choose among four variants.
     */
    @Override
    public ResourceLocation getTextureLocation(AstridHoffersonArmorItem object) {
        // 为了兼容性，返回基础纹理
        // 实际的纹理处理在Renderer中完成
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/models/armor/astrid/astrid_armor.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(AstridHoffersonArmorItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/astrid_dragonarmor.animation.json");
    }
}
