/*
 * Renders ZipplebackStatueItem with GeckoLib's item renderer around a fresh
 * ZipplebackStatueItemModel.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class ZipplebackStatueItemRenderer extends GeoItemRenderer<ZipplebackStatueItem> {
	public ZipplebackStatueItemRenderer() {
		super(new ZipplebackStatueItemModel());
	}
}
