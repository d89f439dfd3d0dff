/*
 * Points GeckoLib at the alpha_thootless_torch geometry, texture and animation files in the
 * rise_of_the_pkg_islands namespace. Every method ignores its item argument, so each
 * AlphaThootlessTorchItem renders with the same assets.
 */
package fentario.item.blockitem;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class AlphaThootlessTorchItemModel extends AnimatedGeoModel<AlphaThootlessTorchItem> {

    @Override
    public ResourceLocation getModelLocation(AlphaThootlessTorchItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/alpha_thootless_torch.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(AlphaThootlessTorchItem object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/alpha_thootless_torch.png");
    }

    @Override
    public ResourceLocation getAnimationFileLocation(AlphaThootlessTorchItem animatable) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/alpha_thootless_torch.animation.json");
    }

}
