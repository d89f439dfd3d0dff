/*
 * Renders FishlegsIngermanDragonScaleArmorConcityItem armor with
 * FishlegsIngermanDragonScaleConcityArmorModel. It swaps in a flying texture when the current
 * entity's m_21255_() is true and adds no tint or overlay pass.
 */
package fentario.item.renderer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import fentario.item.FishlegsIngermanDragonScaleArmorConcityItem;

import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;

public class FishlegsIngermanDragonScaleConcityArmorRenderer extends GeoArmorRenderer<FishlegsIngermanDragonScaleArmorConcityItem> {

    /**
     * These bone names must match the bones in fishleg_dragonarmor_concity.geo.json, which the
     * model loads.
     */
    public FishlegsIngermanDragonScaleConcityArmorRenderer() {
        super(new FishlegsIngermanDragonScaleConcityArmorModel());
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
    public ResourceLocation getTextureLocation(FishlegsIngermanDragonScaleArmorConcityItem instance) {
        LivingEntity entity = getCurrentEntity();
        String texture = "textures/models/armor/concity/fishleg_armor_concity_layer_1.png";

        // instanceof is false for null, so with no current entity the layer_1 texture is kept.
        if (entity instanceof LivingEntity && entity.m_21255_()) {
            texture = "textures/models/armor/concity/fishleg_armor_concity_fly.png";
        }

        return new ResourceLocation("rise_of_the_pkg_islands", texture);
    }

    /**
     * Returns the inherited entityLiving field, which may be null.
     */
    private LivingEntity getCurrentEntity() {
        return this.entityLiving;
    }
}
