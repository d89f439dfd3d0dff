/*
 * Armor piece animated through GeckoLib. A full set, checked across all four armor slots, grants a
 * status effect from the helmet, gliding through canElytraFly and a mask that toggles between
 * states 0 and 1. Mask state lives in the helmet stack's tag as MaskState, TransitionTick and
 * IsTransitioning. toggleMask writes these keys and sends them in a packet, maskPredicate reads
 * them to choose an animation and clears IsTransitioning once the transition window has passed,
 * and onArmorTick or the predicate resets them to 0 when the set is incomplete. Static helpers
 * keep a dye color in two tag keys, and the tooltip reports color and upgrade type.
 */
package fentario.item;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModTabs;
import fentario.network.animation.MaskStatePacket;
import fentario.network.animation.NetworkHandler;
import fentario.utils.upgrade.ArmorUpgradeUtil;
import fentario.utils.upgrade.UpgradeType;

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

public class LightFuryDragonScaleArmorItem extends GeoArmorItem implements IAnimatable {
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * Minimum ticks between two accepted toggleMask calls: with lastActivationTick 100, a call at
	 * tick 119 is ignored and one at tick 120 proceeds.
	 */
	private static final long COOLDOWN_TICKS = 20;
	/**
	 * Held on the item object rather than in a stack's tag, so one value is shared by every stack
	 * and every player using this item instance; it starts at 0.
	 */
	private long lastActivationTick = 0;

	public LightFuryDragonScaleArmorItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Item.Properties properties) {
		super(armorMaterial, slot, properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
		// Each constructed instance subscribes itself to the Forge event bus.
		MinecraftForge.EVENT_BUS.register(this);
	}

	// --- Color utility methods ---
	// Check if the item has a dye color applied.
	public static boolean hasColor(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		CompoundTag nbt = stack.m_41783_();
		if (nbt != null) {
			// ArmorColor is checked first and display.color only as a fallback, so a stack with
			// either key counts as colored; a stack with no tag does not.
			if (nbt.m_128441_("ArmorColor"))
				return true;
			CompoundTag display = stack.m_41737_("display");
			return display != null && display.m_128425_("color", 99);
		}
		return false;
	}

	// Get the item's color, defaulting to white if none is set.
	public static int getItemColor(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return 0xFFFFFF;
		CompoundTag nbt = stack.m_41783_();
		if (nbt != null) {
			// Same order as hasColor, so ArmorColor wins: a stack with ArmorColor 0x3366FF and
			// display color 0xFF0000 returns 0x3366FF.
			if (nbt.m_128441_("ArmorColor"))
				return nbt.m_128451_("ArmorColor");
			CompoundTag display = stack.m_41737_("display");
			if (display != null && display.m_128425_("color", 99))
				return display.m_128451_("color");
		}
		return 0xFFFFFF;
	}

	// Set the color on the item.
	public static void setColor(ItemStack stack, int color) {
		if (stack == null || stack.m_41619_())
			return;
		// Writes both keys so that either lookup path in getItemColor and hasColor sees the same
		// value.
		stack.m_41784_().m_128405_("ArmorColor", color);
		stack.m_41698_("display").m_128405_("color", color);
	}

	// Remove the color, resetting to default (white).
	public static void clearColor(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return;
		CompoundTag nbt = stack.m_41783_();
		if (nbt != null) {
			// Both keys are removed; a stack with no tag at all is left untouched and already
			// reads as uncolored.
			nbt.m_128473_("ArmorColor");
			CompoundTag display = stack.m_41737_("display");
			if (display != null)
				display.m_128473_("color");
		}
	}

	@Override
	public void onArmorTick(ItemStack stack, Level world, Player player) {
		// Add null checks to prevent NPE
		if (player == null || stack == null || world == null)
			return;

		// Reset mask if not wearing the full set
		if (!isWearingFullSet(player)) {
			// Writes only when the state is not already 0, so a stack that is already at 0 is not
			// rewritten every tick. The reset also clears IsTransitioning, so maskPredicate stops
			// instead of playing close_mask.
			if (getMaskState(stack) != 0) {
				long currentTick = player.f_19797_;
				setMaskState(stack, 0, currentTick, false);
			}
			return;
		}

		// Apply the effect on the server for the helmet piece
		if (!world.f_46443_ && stack.m_41720_() == FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET.get()) {
			player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
		}
	}

	@Override
	public void m_7373_(ItemStack stack, Level world, List<net.minecraft.network.chat.Component> tooltip, TooltipFlag flag) {
		super.m_7373_(stack, world, tooltip, flag);

		// Add tooltip for the custom texture variant.
		String variant = ArmorUpgradeUtil.getTextureVariant(stack);
		// A non-empty texture variant takes precedence, and the dye line appears only when there
		// is no variant; a variant v is shown through the key color.fentario.v.
		if (variant != null && !variant.isEmpty()) {
			tooltip.add(new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.color", new net.minecraft.network.chat.TranslatableComponent("color.fentario." + variant)));
		} else if (hasColor(stack)) {
			tooltip.add(new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.dyed"));
		}

		// Add the tooltip for the upgrade ability.
		UpgradeType type = ArmorUpgradeUtil.getType(stack);
		// Only the seven types below add a line; any other value adds none.
		if (type == UpgradeType.EMBERBREAK) {
			tooltip.add(new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.emberbreak"));
		} else if (type == UpgradeType.STATIC_DISCHARGE) {
			tooltip.add(new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.static_discharge"));
		} else if (type == UpgradeType.SONIC_BOOM) {
			tooltip.add(new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.sonic_boom"));
		} else if (type == UpgradeType.CIRCULAR_BOMBARDMENT) {
			tooltip.add(new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.circular_bombardment"));
		} else if (type == UpgradeType.FROST_NOVA) {
			tooltip.add(new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.frost_nova"));
		} else if (type == UpgradeType.BURNING_AURA) {
			tooltip.add(new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.burning_aura"));
		} else if (type == UpgradeType.SPIKE_BURST) {
			tooltip.add(new net.minecraft.network.chat.TranslatableComponent("tooltip.fentario.ability.spike_burst"));
		}
	}

	// --- GeckoLib animation registration ---
	@Override
	public void registerControllers(AnimationData data) {
		// One controller named mask_controller, with 0 passed as its transition length, driven by
		// maskPredicate.
		data.addAnimationController(new AnimationController<LightFuryDragonScaleArmorItem>(this, "mask_controller", 0, this::maskPredicate));
	}

	/**
	 * Chooses the mask animation from the tag of whatever stack is in the HEAD slot, not the stack
	 * being rendered, so every piece follows the helmet. Each path that returns STOP first clears
	 * the controller's animation cache.
	 */
	private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
		// Add null check for entity
		LivingEntity entity = event.getExtraDataOfType(net.minecraft.world.entity.LivingEntity.class).get(0);
		if (entity == null || !(entity instanceof Player player) || player.f_19853_ == null) {
			event.getController().clearAnimationCache();
			return PlayState.STOP; // Stop animation if entity or player is null
		}
		// Animations are chosen only when f_46443_ is true; otherwise the controller stops.
		if (player.f_19853_.f_46443_ == false) {
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}
		ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
		if (headStack == null || headStack.m_41619_() || !(headStack.m_41720_() instanceof LightFuryDragonScaleArmorItem)) {
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}
		// Reset mask if not wearing the full set
		if (!isWearingFullSet(player)) {
			if (getMaskState(headStack) != 0) {
				long currentTick = player.f_19797_;
				setMaskState(headStack, 0, currentTick, false);
			}
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}
		AnimationBuilder anim = new AnimationBuilder();
		// Determine animation state based on MaskState and TransitionTick
		long currentTick = player.f_19797_;
		int maskState = getMaskState(headStack);
		boolean isTransitioning = isTransitioning(headStack);
		long transitionTick = getTransitionTick(headStack);
		// Estimated animation length in ticks
		long animationDurationTicks = 10; // 0.5 seconds = 10 ticks (assuming 20 TPS)
		long latencyToleranceTicks = 6; // ~300ms latency tolerance = 6 ticks

		// The window is 10 + 6 = 16 ticks. With TransitionTick 100, ticks 100 to 115 play
		// open_mask or close_mask once; from tick 116 the next branch clears IsTransitioning and
		// settles on the final pose.
		if (isTransitioning && currentTick - transitionTick < animationDurationTicks + latencyToleranceTicks) {
			// Play the opening or closing animation
			if (maskState == 1) { // Mask is open
				anim.addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
			} else if (maskState == 0) { // Mask is closed
				anim.addAnimation("close_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
			}
		} else if (isTransitioning && currentTick - transitionTick >= animationDurationTicks + latencyToleranceTicks) {
			// Animation duration has passed; stop transitioning and set to final state
			setTransitioning(headStack, false);
			// IsTransitioning was just cleared, so later frames take the last branch; only state 1
			// keeps a looping pose, and state 0 stops.
			if (maskState == 1) {
				anim.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP); // Stay in open pose
			} else {
				event.getController().clearAnimationCache();
				return PlayState.STOP; // Closed mask, no animation needed
			}
		} else {
			// Continuing an existing animation state
			if (maskState == 1) { // Mask is open
				anim.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP); // Stay in open pose
			} else {
				// Closed mask, no animation needed
				event.getController().clearAnimationCache();
				return PlayState.STOP;
			}
		}
		event.getController().setAnimation(anim);
		return PlayState.CONTINUE;
	}

	private boolean isWearingFullSet(Player player) {
		if (player == null) return false;
		ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
		ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
		ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
		ItemStack feet = player.m_6844_(EquipmentSlot.FEET);
		// Checks only the class, so any mix of LightFuryDragonScaleArmorItem instances in the four
		// slots counts as a full set; an empty slot fails.
		return (head != null && !head.m_41619_() && head.m_41720_() instanceof LightFuryDragonScaleArmorItem)
				&& (chest != null && !chest.m_41619_() && chest.m_41720_() instanceof LightFuryDragonScaleArmorItem)
				&& (legs != null && !legs.m_41619_() && legs.m_41720_() instanceof LightFuryDragonScaleArmorItem)
				&& (feet != null && !feet.m_41619_() && feet.m_41720_() instanceof LightFuryDragonScaleArmorItem);
	}

	/**
	 * Null and empty stacks read as 0, the state every reset writes; toggleMask turns 0 into 1 and
	 * any other value into 0.
	 */
	public int getMaskState(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return 0;
		CompoundTag nbt = stack.m_41784_();
		return nbt.m_128451_("MaskState");
	}

	/**
	 * Writes all three mask keys in one call, so the state, its start tick and the transition flag
	 * change together, then sets the same tag back on the stack.
	 */
	public void setMaskState(ItemStack stack, int newState, long transitionTick, boolean transitioning) {
		if (stack == null || stack.m_41619_())
			return;
		CompoundTag nbt = stack.m_41784_();
		nbt.m_128405_("MaskState", newState);
		nbt.m_128356_("TransitionTick", transitionTick);
		nbt.m_128379_("IsTransitioning", transitioning);
		stack.m_41751_(nbt);
	}

	public long getTransitionTick(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return 0L;
		CompoundTag nbt = stack.m_41784_();
		return nbt.m_128454_("TransitionTick");
	}

	public boolean isTransitioning(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		CompoundTag nbt = stack.m_41784_();
		return nbt.m_128471_("IsTransitioning");
	}

	/**
	 * Changes only the flag, leaving MaskState and TransitionTick as they were; maskPredicate
	 * calls it to end a transition.
	 */
	public void setTransitioning(ItemStack stack, boolean transitioning) {
		if (stack == null || stack.m_41619_())
			return;
		CompoundTag nbt = stack.m_41784_();
		nbt.m_128379_("IsTransitioning", transitioning);
		stack.m_41751_(nbt);
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	// Support for Elytra flight when wearing the full set
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		// True only for a Player wearing the full set; any other living entity gets false.
		if (entity instanceof Player player) {
			return isWearingFullSet(player);
		}
		return false;
	}

	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		// Allow gliding, damaging the item slightly every 200 flight ticks
		if (!entity.f_19853_.f_46443_) {
			// Always returns true. Where f_46443_ is false, flight ticks 0, 200, 400 and so on
			// each pass 1 to m_41622_, whose callback calls m_21166_ with m_40402_().
			if (flightTicks % 200 == 0) {
				stack.m_41622_(1, entity, (e) -> e.m_21166_(this.m_40402_()));
			}
		}
		return true;
	}

	public void toggleMask(Player player) {
		// Add null check for player
		if (player == null)
			return;
		if (!isWearingFullSet(player)) return; // Prevent toggle if not wearing full set
		long currentTick = player.f_19797_;
		// Blocks only when the current tick is at or after lastActivationTick. A current tick
		// below it, such as from a player whose f_19797_ count is lower, passes straight through.
		if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS)
			return; // Cooldown not expired
		ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
		// A second guard, separate from the cooldown: while IsTransitioning is set, the toggle is
		// ignored for 10 ticks after TransitionTick, so TransitionTick 200 blocks ticks 200 to
		// 209.
		if (headStack != null && !headStack.m_41619_() && !(isTransitioning(headStack) && currentTick >= getTransitionTick(headStack) && currentTick - getTransitionTick(headStack) < 10)) { // Prevent toggle during animation
			int currentState = getMaskState(headStack);
			int newState = (currentState == 0) ? 1 : 0;
			// Records the new state with the current tick and transitioning true, which starts the
			// 16-tick animation window in maskPredicate.
			setMaskState(headStack, newState, currentTick, true);
			lastActivationTick = currentTick;

			// Send packet to server if on client side
			if (player.f_19853_.m_5776_()) {
				ResourceLocation armorType = FentaRioModItems.LIGHT_FURY_DRAGON_SCALE_ARMOR_HELMET.get().getRegistryName();
				if (armorType != null) { // Ensure registry name is valid
					NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
				}
			}
		}
	}
}
