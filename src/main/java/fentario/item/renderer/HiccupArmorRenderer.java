/*
 * Renders HiccupArmorItem armor with HiccupArmorModel, using hiccup_armor.png normally and
 * hiccup_armor_fly.png when the current entity's m_21255_() is true. It adds no tint or overlay
 * pass.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import fentario.item.HiccupArmorItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class HiccupArmorRenderer extends GeoArmorRenderer<HiccupArmorItem> {

    /**
     * These bone names must match the bones in hiccup_armor.geo.json, which the model loads.
     */
    public HiccupArmorRenderer() {
        super(new HiccupArmorModel());
        this.headBone = "armorHead";
        this.bodyBone = "armorBody";
        this.rightArmBone = "armorRightArm";
        this.leftArmBone = "armorLeftArm";
        this.rightLegBone = "armorRightLeg";
        this.leftLegBone = "armorLeftLeg";
        this.rightBootBone = "armorRightBoot";
        this.leftBootBone = "armorLeftBoot";
    }

    @Override
    public ResourceLocation getTextureLocation(HiccupArmorItem instance) {
        LivingEntity entity = getCurrentEntity();
        String texture = "textures/models/armor/hiccup_armor.png";

        // instanceof is false for null, so with no current entity the plain texture is kept.
        if (entity instanceof LivingEntity && entity.m_21255_()) {
            texture = "textures/models/armor/hiccup_armor_fly.png";
        }

        return new ResourceLocation("rise_of_the_pkg_islands", texture);
    }

    private LivingEntity getCurrentEntity() {
        return this.entityLiving;
    }
}
