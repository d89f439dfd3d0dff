/*
 * Hands a new GronckleStatueItemModel to GeckoLib's item renderer to draw this item.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class GronckleStatueItemRenderer extends GeoItemRenderer<GronckleStatueItem> {

	public GronckleStatueItemRenderer() {
		super(new GronckleStatueItemModel());
	}

}
