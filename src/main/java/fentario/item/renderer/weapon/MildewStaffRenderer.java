/*
 * Renders MildewJournal items through GeckoLib, using a new MildewStaffModel for the base
 * renderer.
 */
package fentario.item.renderer.weapon;

import fentario.item.MildewJournal;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class MildewStaffRenderer extends GeoItemRenderer<MildewJournal> {
    public MildewStaffRenderer() {
        super(new MildewStaffModel());
    }
}
