/*
 * Renders BabySnowWraithFigureItem stacks through GeoItemRenderer, backed by a new
 * BabySnowWraithFigureItemModel.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class BabySnowWraithFigureItemRenderer extends GeoItemRenderer<BabySnowWraithFigureItem> {
	public BabySnowWraithFigureItemRenderer() {
		super(new BabySnowWraithFigureItemModel());
	}
}
