/*
 * Draws TerribleTerrorSkullEntity blocks with GeckoLib's GeoBlockRenderer, using a
 * TerribleTerrorSkullModel that pairs the head's geometry and animation with the skull texture.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.TerribleTerrorSkullEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class TerribleTerrorSkullRenderer extends GeoBlockRenderer<TerribleTerrorSkullEntity> {
    public TerribleTerrorSkullRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new TerribleTerrorSkullModel());
    }

}
