/*
 * Hooks the torch block entity into GeckoLib's block renderer, handing the superclass a new
 * AlphaThootlessTorchModel so every draw uses that model's resource paths and its lit-frame
 * texture choice.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.AlphaThootlessTorchEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

/**
 * Renderer for Alpha Thootless Torch block entity using GeckoLib
 */
public class AlphaThootlessTorchRenderer extends GeoBlockRenderer<AlphaThootlessTorchEntity> {
    public AlphaThootlessTorchRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new AlphaThootlessTorchModel());
    }
}
