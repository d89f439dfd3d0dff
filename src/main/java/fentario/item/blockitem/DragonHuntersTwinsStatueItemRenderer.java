/*
 * Hands a new DragonHuntersTwinsStatueItemModel to GeckoLib's item renderer, which then draws the
 * item from that model's files.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class DragonHuntersTwinsStatueItemRenderer extends GeoItemRenderer<DragonHuntersTwinsStatueItem> {

	public DragonHuntersTwinsStatueItemRenderer() {
		super(new DragonHuntersTwinsStatueItemModel());
	}

}
