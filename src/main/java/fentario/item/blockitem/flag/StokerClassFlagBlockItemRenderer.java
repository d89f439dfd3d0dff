/*
 * GeckoLib item renderer for StokerClassFlagBlockItem, paired with a new
 * StokerClassFlagBlockItemModel.
 */
package fentario.item.blockitem.flag;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class StokerClassFlagBlockItemRenderer extends GeoItemRenderer<StokerClassFlagBlockItem> {
	public StokerClassFlagBlockItemRenderer() {
		super(new StokerClassFlagBlockItemModel());
	}
}
