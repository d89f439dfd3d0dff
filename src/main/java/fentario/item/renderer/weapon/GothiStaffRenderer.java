/*
 * Renders the Gothi staff through GeckoLib, building a GothiStaffModel for the base renderer.
 */
package fentario.item.renderer.weapon;

import fentario.item.GothiStaff;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class GothiStaffRenderer extends GeoItemRenderer<GothiStaff> {
    public GothiStaffRenderer() {
        super (new GothiStaffModel());
    }
}
