/*
 * Renders the chain bola through GeckoLib, using a ChainBolaModel created once per renderer.
 */
package fentario.item.renderer.weapon;

import fentario.item.ChainBolaItem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class ChainBolaRenderer extends GeoItemRenderer<ChainBolaItem> {
    public ChainBolaRenderer() {
        super(new ChainBolaModel());
    }
}
