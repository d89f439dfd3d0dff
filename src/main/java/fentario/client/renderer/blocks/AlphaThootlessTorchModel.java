/*
 * Supplies GeckoLib with the geometry, texture and animation paths for the torch block entity. The
 * texture is chosen on each call from the block state's LIT property: a lit torch cycles through
 * ten numbered frame textures timed by the wall clock, while an unlit torch gets one cached
 * texture.
 */
package fentario.client.renderer.blocks;

import net.minecraft.resources.ResourceLocation;

import fentario.block.AbstractLightableBlock;
import fentario.block.entity.AlphaThootlessTorchEntity;

import software.bernie.geckolib3.model.AnimatedGeoModel;

public class AlphaThootlessTorchModel extends AnimatedGeoModel<AlphaThootlessTorchEntity> {
    private static final ResourceLocation TEXTURE_UNLIT = new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/alpha_thootless_torch.png");

    @Override
    public ResourceLocation getModelLocation(AlphaThootlessTorchEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "geo/blocks/alpha_thootless_torch.geo.json");
    }

    @Override
    public ResourceLocation getTextureLocation(AlphaThootlessTorchEntity object) {
        if (object.m_58900_().m_61143_(AbstractLightableBlock.LIT)) {
            // Animate between frames 0-9 at 10 frames per second
            long currentTime = System.currentTimeMillis();
            // Wall-clock time rather than ticks drives this, so all lit torches show the same
            // frame at once; e.g. at 12,345 ms, 12345 / 100 = 123 and 123 % 10 = 3 gives frame 3.
            int frame = (int)((currentTime / 100) % 10); // 100ms per frame = 10 FPS
            return new ResourceLocation("rise_of_the_pkg_islands", "textures/blocks/alpha_thootless_torch_steel_lit_" + frame + ".png");
        }
        return TEXTURE_UNLIT;
    }

    @Override
    public ResourceLocation getAnimationFileLocation(AlphaThootlessTorchEntity object) {
        return new ResourceLocation("rise_of_the_pkg_islands", "animations/blocks/alpha_thootless_torch.animation.json");
    }
}
