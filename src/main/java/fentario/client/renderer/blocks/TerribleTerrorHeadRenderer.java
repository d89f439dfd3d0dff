/*
 * Draws TerribleTerrorHeadEntity blocks with GeckoLib's GeoBlockRenderer, built with a
 * TerribleTerrorHeadModel that points at the terrible_terror_head geometry, texture and animation
 * files.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.TerribleTerrorHeadEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class TerribleTerrorHeadRenderer extends GeoBlockRenderer<TerribleTerrorHeadEntity> {
    public TerribleTerrorHeadRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new TerribleTerrorHeadModel());
    }

}
