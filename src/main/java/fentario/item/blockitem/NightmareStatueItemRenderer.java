/*
 * Hands a new NightmareStatueItemModel to GeckoLib's item renderer to draw this item.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class NightmareStatueItemRenderer extends GeoItemRenderer<NightmareStatueItem> {

	public NightmareStatueItemRenderer() {
		super(new NightmareStatueItemModel());
	}

}
