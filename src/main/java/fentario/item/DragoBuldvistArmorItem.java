/*
 * A GeckoLib armor piece that plays a looping idle animation only while a player wears the full
 * set. The controller's predicate reads the first LivingEntity from the event's extra data. It
 * compares the chest, legs and feet slots against the three Drago Bludvist items in
 * FentaRioModItems; the head slot is not compared. Any other wearer, or an incomplete set, makes
 * the predicate return STOP.
 */
package fentario.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorMaterial;

import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModTabs;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.item.GeoArmorItem;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class DragoBuldvistArmorItem extends GeoArmorItem implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public DragoBuldvistArmorItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Properties properties) {
        // The armor tab is applied to the caller's properties before they reach GeoArmorItem.
        super(armorMaterial, slot, properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        LivingEntity entity = event.getExtraDataOfType(LivingEntity.class).get(0);

        if (entity != null && entity instanceof Player) {
            // All three slots must match exactly; the chestplate and leggings worn with any other
            // boots give false, and the animation stops.
            boolean isWearingAll = entity.m_6844_(EquipmentSlot.CHEST).m_41720_() == FentaRioModItems.DRAGO_BLUDVIST_ARMOR_CHESTPLATE.get() &&
                    entity.m_6844_(EquipmentSlot.LEGS).m_41720_() == FentaRioModItems.DRAGO_BLUDVIST_ARMOR_LEGGINGS.get() &&
                    entity.m_6844_(EquipmentSlot.FEET).m_41720_() == FentaRioModItems.DRAGO_BLUDVIST_ARMOR_BOOTS.get();

            if (isWearingAll) {
                AnimationBuilder builder = new AnimationBuilder();

                // A new builder is made on every call while the set is worn, and the only
                // animation it queues is the looping one named idle.
                builder.addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP);
                event.getController().setAnimation(builder);
                return PlayState.CONTINUE;
            }

            return PlayState.STOP;
        }

        return PlayState.STOP;
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    public int getMaskState() {
        return 0;
    }

    public void setMaskState(int newState, long startTime, boolean transitioning) {

    }
}
