/*
 * Draws SnowWraithFigurineItem stacks with GeckoLib's item renderer over a new
 * SnowWraithFigurineItemModel.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class SnowWraithFigurineItemRenderer extends GeoItemRenderer<SnowWraithFigurineItem> {
	public SnowWraithFigurineItemRenderer() {
		super(new SnowWraithFigurineItemModel());
	}
}
