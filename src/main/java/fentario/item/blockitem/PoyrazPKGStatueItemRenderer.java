/*
 * Hands a new PoyrazPKGStatueItemModel to GeckoLib's item renderer for this item.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class PoyrazPKGStatueItemRenderer extends GeoItemRenderer<PoyrazPKGStatueItem> {

	public PoyrazPKGStatueItemRenderer() {
		super(new PoyrazPKGStatueItemModel());
	}

}
