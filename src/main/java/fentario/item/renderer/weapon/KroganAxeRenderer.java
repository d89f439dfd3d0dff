/*
 * Renders the Krogan axe through GeckoLib, wiring a new KroganAxeModel into the base renderer.
 */
package fentario.item.renderer.weapon;

import fentario.item.KroganAxeItem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class KroganAxeRenderer extends GeoItemRenderer<KroganAxeItem> {
    public KroganAxeRenderer() {
        super(new KroganAxeModel());
    }
}
