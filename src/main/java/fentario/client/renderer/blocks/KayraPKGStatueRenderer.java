/*
 * Draws the Kayra PKG statue block entity with GeckoLib's GeoBlockRenderer, passing all geometry,
 * texture and animation lookup to a new KayraPKGStatueModel.
 */
package fentario.client.renderer.blocks;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import fentario.block.entity.KayraPKGEntityStatue;

import software.bernie.geckolib3.renderers.geo.GeoBlockRenderer;

public class KayraPKGStatueRenderer extends GeoBlockRenderer<KayraPKGEntityStatue> {
    public KayraPKGStatueRenderer(BlockEntityRendererProvider.Context rendererDispatcherIn) {
        super(rendererDispatcherIn, new KayraPKGStatueModel());
    }
}
