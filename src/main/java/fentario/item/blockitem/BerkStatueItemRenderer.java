/*
 * Renders BerkStatueItem stacks through GeoItemRenderer, using a fresh BerkStatueItemModel.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class BerkStatueItemRenderer extends GeoItemRenderer<BerkStatueItem> {
    public BerkStatueItemRenderer() {
        super(new BerkStatueItemModel());
    }
}
