/*
 * Renders the bullhook item through GeckoLib, handing the base renderer a new BullhookItemModel
 * when it is constructed.
 */
package fentario.item.renderer.weapon;

import fentario.item.DragoBludvistBullhookItem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class BullhookItemRenderer extends GeoItemRenderer<DragoBludvistBullhookItem> {
    public BullhookItemRenderer() {
        super(new BullhookItemModel());
    }
}
