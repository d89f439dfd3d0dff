/*
 * Armor renderer for DragoBuldvistArmorItem that draws DragoBuldvistModel and ties each armor part
 * to a named bone of that model, leaving the head with no bone.
 */
package fentario.item.renderer;

import fentario.item.DragoBuldvistArmorItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class DragoBuldvistRenderer extends GeoArmorRenderer<DragoBuldvistArmorItem> {
    public DragoBuldvistRenderer() {
        super(new DragoBuldvistModel());
        this.headBone = null; // Fej csont nélkül
        // Each string must match a bone name in drago_buldvist.geo.json, because the renderer
        // looks the bone up by that name.
        this.bodyBone = "armorBody";
        this.rightArmBone = "armorRightArm";
        this.leftArmBone = "armorLeftArm";
        this.rightLegBone = "armorRightLeg";
        this.leftLegBone = "armorLeftLeg";
        this.rightBootBone = "armorRightBoot";
        this.leftBootBone = "armorLeftBoot";
    }
}
