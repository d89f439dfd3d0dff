/*
 * Renders BabySnowWraithStatueItem stacks through GeoItemRenderer, backed by a new
 * BabySnowWraithStatueItemModel.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class BabySnowWraithStatueItemRenderer extends GeoItemRenderer<BabySnowWraithStatueItem> {
	public BabySnowWraithStatueItemRenderer() {
		super(new BabySnowWraithStatueItemModel());
	}
}
