/*
 * Hands a new KayraPKGStatueItemModel to GeckoLib's item renderer for this item.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class KayraPKGStatueItemRenderer extends GeoItemRenderer<KayraPKGStatueItem> {

	public KayraPKGStatueItemRenderer() {
		super(new KayraPKGStatueItemModel());
	}

}
