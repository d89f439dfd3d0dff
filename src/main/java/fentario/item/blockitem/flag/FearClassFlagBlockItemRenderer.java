/*
 * Renders FearClassFlagBlockItem with GeckoLib around a fresh FearClassFlagBlockItemModel.
 */
package fentario.item.blockitem.flag;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class FearClassFlagBlockItemRenderer extends GeoItemRenderer<FearClassFlagBlockItem> {
	public FearClassFlagBlockItemRenderer() {
		super(new FearClassFlagBlockItemModel());
	}
}
