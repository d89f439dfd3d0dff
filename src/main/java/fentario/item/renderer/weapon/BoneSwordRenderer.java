/*
 * Draws the bone sword as a GeckoLib item, wiring a new BoneSwordModel into the base renderer.
 */
package fentario.item.renderer.weapon;

import fentario.item.BoneSwordItem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class BoneSwordRenderer extends GeoItemRenderer<BoneSwordItem> {
    public BoneSwordRenderer() {
        super(new BoneSwordModel());
    }
}
