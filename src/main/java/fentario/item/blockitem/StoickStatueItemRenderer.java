/*
 * Renders StoickStatueItem through GeckoLib, and each renderer owns its own StoickStatueItemModel.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class StoickStatueItemRenderer extends GeoItemRenderer<StoickStatueItem> {
	public StoickStatueItemRenderer() {
		super(new StoickStatueItemModel());
	}
}
