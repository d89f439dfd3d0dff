/*
 * Drives a GeckoLib armor animation that loops "idle" only while a player wears the complete
 * registered Valkas set. GeckoLib calls registerControllers to attach a single controller, and
 * that controller calls predicate on each animation update with the wearer passed as extra data.
 * The factory field is what getFactory returns to GeckoLib, which keeps this item's animation
 * state in it.
 */
package fentario.item;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorMaterial;

import fentario.init.FentaRioModItems;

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

public class ValkasArmorItem extends GeoArmorItem implements IAnimatable {
	/**
	 * Created from this very item, and it must stay the same object that getFactory returns.
	 */
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

	public ValkasArmorItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Properties properties) {
		super(armorMaterial, slot, properties);
	}

	@Override
	public void registerControllers(AnimationData data) {
		// A transition length of 0 makes the switch into or out of idle snap instead of blend.
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		// Takes the first LivingEntity from the extra data; a wearer that is not a Player falls
		// through to STOP.
		LivingEntity entity = event.getExtraDataOfType(LivingEntity.class).get(0);
		if (entity != null && entity instanceof Player) {
			// Items are compared by identity with the four registered pieces, so any other item in
			// any slot, even another armor class, stops the animation.
			boolean isWearingAll = entity
					.m_6844_(EquipmentSlot.HEAD).m_41720_() == FentaRioModItems.VALKAS_ARMOR_HELMET.get()
					&& entity.m_6844_(EquipmentSlot.CHEST).m_41720_() == FentaRioModItems.VALKAS_ARMOR_CHESTPLATE
							.get()
					&& entity.m_6844_(EquipmentSlot.LEGS).m_41720_() == FentaRioModItems.VALKAS_ARMOR_LEGGINGS
							.get()
					&& entity.m_6844_(EquipmentSlot.FEET).m_41720_() == FentaRioModItems.VALKAS_ARMOR_BOOTS
							.get();
			if (isWearingAll) {
				AnimationBuilder builder = new AnimationBuilder();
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
		return factory;
	}

	public int getMaskState() {
		return 0;
	}

	public void setMaskState(int newState, long startTime, boolean transitioning) {
	}
}
