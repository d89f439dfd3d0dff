/*
 * Renders BugraaKStatueItem stacks through GeoItemRenderer, backed by a new
 * BugraaKStatueItemModel.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class BugraaKStatueItemRenderer extends GeoItemRenderer<BugraaKStatueItem> {
    public BugraaKStatueItemRenderer() {
        super(new BugraaKStatueItemModel());
    }
}
