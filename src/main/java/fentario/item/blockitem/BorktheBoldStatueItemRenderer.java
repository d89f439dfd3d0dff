/*
 * Renders BorktheBoldStatueItem stacks through GeoItemRenderer, backed by a new
 * BorktheBoldStatueItemModel.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class BorktheBoldStatueItemRenderer extends GeoItemRenderer<BorktheBoldStatueItem> {
	public BorktheBoldStatueItemRenderer() {
		super(new BorktheBoldStatueItemModel());
	}
}
