/*
 * Renders the crossbow item through GeckoLib, passing a new GrimmelTheGrislyCrossbowModel to the
 * base renderer at construction.
 */
package fentario.item.renderer.weapon;

import fentario.item.GrimmelTheGrislyCrossbowItem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class GrimmelTheGrislyCrossbowRenderer extends GeoItemRenderer<GrimmelTheGrislyCrossbowItem> {
    public GrimmelTheGrislyCrossbowRenderer() {
        super(new GrimmelTheGrislyCrossbowModel());
    }
}
