/*
 * Resolves a trader's geometry, texture and animation files from its variant index. All three
 * methods use the same NAMES lookup, so a variant's model, texture and animation stay matched.
 */
package fentario.entity.model;

import net.minecraft.resources.ResourceLocation;

import fentario.entity.Traders;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class TradersModel extends AnimatedGeoModel<Traders> {
    // 对应 Traders.getVariant() 的变种名，顺序与动画/贴图命名一致
    private static final String[] NAMES = {"zachariah", "lena"};

    @Override
    public ResourceLocation getModelLocation(Traders entity) {
        // Variant 0 maps to zachariah and 1 to lena. For example, 1 gives
        // geo/trader_lena.geo.json. Any index outside 0 to 1 throws an out-of-bounds exception.
        String name = NAMES[entity.getVariant()];
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/trader_" + name + ".geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(Traders entity) {
        String name = NAMES[entity.getVariant()];
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/entities/trader_" + name + ".png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(Traders entity) {
        String name = NAMES[entity.getVariant()];
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/trader_" + name + ".animation.json");
    }
}
