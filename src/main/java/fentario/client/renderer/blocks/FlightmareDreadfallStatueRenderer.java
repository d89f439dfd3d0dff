/*
 * Draws the dreadfall statue block entity through GeckoLib's block renderer. It hands that
 * renderer a new FlightmareDreadfallStatueModel, which picks the lit or unlit texture.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.FlightmareDreadfallStatueEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class FlightmareDreadfallStatueRenderer extends GeoBlockRenderer<FlightmareDreadfallStatueEntity> {

	public FlightmareDreadfallStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new FlightmareDreadfallStatueModel());
    }
}
