/*
 * Draws SnowWraithStatueItem stacks with GeckoLib's item renderer over a new
 * SnowWraithStatueItemModel.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class SnowWraithStatueItemRenderer extends GeoItemRenderer<SnowWraithStatueItem> {
	public SnowWraithStatueItemRenderer() {
		super(new SnowWraithStatueItemModel());
	}
}
