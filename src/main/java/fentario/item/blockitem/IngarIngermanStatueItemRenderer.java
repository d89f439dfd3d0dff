/*
 * Hands a new IngarIngermanStatueItemModel to GeckoLib's item renderer so that it can draw this
 * item.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class IngarIngermanStatueItemRenderer extends GeoItemRenderer<IngarIngermanStatueItem> {

	public IngarIngermanStatueItemRenderer() {
		super(new IngarIngermanStatueItemModel());
	}

}
