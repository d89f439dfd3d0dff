/*
 * Connects the suit item to its GeckoLib model and maps the model's bones onto the wearer's body
 * parts.
 */
package fentario.item.renderer;

import fentario.item.ValkasSuitItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class ValkasSuitRenderer extends GeoArmorRenderer<ValkasSuitItem> {
    public ValkasSuitRenderer() {
        super(new ValkasSuitModel());
        // These strings have to match the bone names in the geo model file.
        this.headBone = "armorHead";
        this.bodyBone = "armorBody";
        this.rightArmBone = "armorRightArm";
        this.leftArmBone = "armorLeftArm";
        this.rightLegBone = "armorRightLeg";
        this.leftBootBone = "armorLeftBoot";
        this.leftLegBone = "armorLeftLeg";
        this.rightBootBone = "armorRightBoot";
    }
}
