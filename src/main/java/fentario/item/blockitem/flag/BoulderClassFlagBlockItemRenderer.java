/*
 * Renders BoulderClassFlagBlockItem through GeckoLib with its own new
 * BoulderClassFlagBlockItemModel.
 */
package fentario.item.blockitem.flag;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class BoulderClassFlagBlockItemRenderer extends GeoItemRenderer<BoulderClassFlagBlockItem> {
	public BoulderClassFlagBlockItemRenderer() {
		super(new BoulderClassFlagBlockItemModel());
	}
}
