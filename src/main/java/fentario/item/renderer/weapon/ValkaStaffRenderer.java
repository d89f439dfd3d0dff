/*
 * Renders the Valka staff through GeckoLib, building a ValkaStaffModel for the base renderer.
 */
package fentario.item.renderer.weapon;

import fentario.item.ValkaStaffItem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class ValkaStaffRenderer extends GeoItemRenderer<ValkaStaffItem> {
    public ValkaStaffRenderer() {
        super (new ValkaStaffModel());
    }
}
