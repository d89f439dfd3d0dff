/*
 * Hands a new NadderStatueItemModel to GeckoLib's item renderer for this item.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class NadderStatueItemRenderer extends GeoItemRenderer<NadderStatueItem> {

	public NadderStatueItemRenderer() {
		super(new NadderStatueItemModel());
	}

}
