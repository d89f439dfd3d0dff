/*
 * Hands a new FlightmareDreadfallStatueItemModel to GeckoLib's item renderer, which uses it for
 * every draw of this item.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class FlightmareDreadfallStatueItemRenderer extends GeoItemRenderer<FlightmareDreadfallStatueItem> {

	public FlightmareDreadfallStatueItemRenderer() {
		super(new FlightmareDreadfallStatueItemModel());
	}

}
