/*
 * Renders BigFlagItem stacks through GeoItemRenderer with a new BigFlagItemModel.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class BigFlagItemRenderer extends GeoItemRenderer<BigFlagItem> {
    public BigFlagItemRenderer() {
        super(new BigFlagItemModel());
    }
}
