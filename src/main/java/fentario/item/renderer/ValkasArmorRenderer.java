/*
 * Binds the armor item to its GeckoLib model and maps the geo model's bones onto the wearer's body
 * parts.
 */
package fentario.item.renderer;

import fentario.item.ValkasArmorItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class ValkasArmorRenderer extends GeoArmorRenderer<ValkasArmorItem> {
    public ValkasArmorRenderer() {
        super(new ValkasArmorModel());
        // Each name must match a bone in the geo model.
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
