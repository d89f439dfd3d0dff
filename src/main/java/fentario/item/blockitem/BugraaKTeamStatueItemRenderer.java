/*
 * Renders BugraaKTeamStatueItem stacks through GeoItemRenderer, backed by a new
 * BugraaKTeamStatueItemModel.
 */
package fentario.item.blockitem;

import software.bernie.geckolib3.renderers.geo.GeoItemRenderer;

public class BugraaKTeamStatueItemRenderer extends GeoItemRenderer<BugraaKTeamStatueItem> {
    public BugraaKTeamStatueItemRenderer() {
        super(new BugraaKTeamStatueItemModel());
    }
}
