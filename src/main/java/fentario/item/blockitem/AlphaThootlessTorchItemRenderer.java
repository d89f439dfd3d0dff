/*
 * Renders AlphaThootlessTorchItem stacks through GeoItemRenderer, with one new
 * AlphaThootlessTorchItemModel per renderer.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class AlphaThootlessTorchItemRenderer extends GeoItemRenderer<AlphaThootlessTorchItem> {
    public AlphaThootlessTorchItemRenderer() {
        super(new AlphaThootlessTorchItemModel());
    }
}
