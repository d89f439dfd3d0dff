/*
 * Hands a new MalaThroneItemModel to GeckoLib's item renderer so that it can draw this item.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class MalaThroneItemRenderer extends GeoItemRenderer<MalaThroneItem> {

	public MalaThroneItemRenderer() {
		super(new MalaThroneItemModel());
	}

}
