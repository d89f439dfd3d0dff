/*
 * GeckoLib item renderer for NorthernAllianceFlagBlockItem, built around a new
 * NorthernAllianceFlagBlockItemModel.
 */
package fentario.item.blockitem.flag;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class NorthernAllianceFlagBlockItemRenderer extends GeoItemRenderer<NorthernAllianceFlagBlockItem> {
	public NorthernAllianceFlagBlockItemRenderer() {
		super(new NorthernAllianceFlagBlockItemModel());
	}
}
