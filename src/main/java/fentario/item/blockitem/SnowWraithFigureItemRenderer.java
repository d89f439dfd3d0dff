/*
 * Draws SnowWraithFigureItem stacks with GeckoLib's item renderer, built around a new
 * SnowWraithFigureItemModel.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class SnowWraithFigureItemRenderer extends GeoItemRenderer<SnowWraithFigureItem> {
	public SnowWraithFigureItemRenderer() {
		super(new SnowWraithFigureItemModel());
	}
}
