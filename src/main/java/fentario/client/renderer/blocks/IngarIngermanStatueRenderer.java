/*
 * Draws the Ingar Ingerman statue block entity with GeckoLib's GeoBlockRenderer, passing geometry,
 * texture and animation lookup to a new IngarIngermanStatueModel.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.IngarIngermanStatueEntity;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class IngarIngermanStatueRenderer extends GeoBlockRenderer<IngarIngermanStatueEntity> {

    public IngarIngermanStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new IngarIngermanStatueModel());
    }
}
