/*
 * Implements a four-piece GeckoLib armor set whose helmet carries an animated mask, along with
 * dye-colour helpers, elytra-style flight and upgrade tooltips. The mask state lives in the helmet
 * stack's tag as MaskState (0 closed, 1 open), TransitionTick and IsTransitioning. toggleMask
 * writes that state and, on its client branch, sends a MaskStatePacket. maskPredicate reads the
 * same keys on each controller evaluation to choose the open or close clip, or the looping
 * open_pose. Both onArmorTick and maskPredicate force the mask closed whenever isWearingFullSet
 * fails, and flight is likewise allowed only with the full set.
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

public class ScreamingDeathArmorItem extends GeoArmorItem implements IAnimatable {

	/**
	 * Created once from this instance and handed to GeckoLib through getFactory.
	 */
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * Worked example: a toggle at tick 100 blocks further toggles in toggleMask until tick 120.
	 */
	private static final long COOLDOWN_TICKS = 20; // 1-second cooldown for mask toggling
	/**
	 * Starts at 0, so the very first toggle is refused only when the player's tick count is still
	 * below 20.
	 */
	private long lastActivationTick = 0; // Tick of the last mask toggle, shared by every user of this item instance

	/**
	 * Each constructed instance registers itself with the Forge event bus, so there is one
	 * listener per armor piece created.
	 */
	public ScreamingDeathArmorItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Properties properties) {
		super(armorMaterial, slot, properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
		// Register with the Forge event bus
		MinecraftForge.EVENT_BUS.register(this);
	}

	/**
	 * True when the tag has a top-level ArmorColor key, or else a display compound whose color
	 * entry passes the m_128425_ check with 99. Null stacks, empty stacks and stacks without a tag
	 * count as uncoloured.
	 */
	public static boolean hasColor(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return false;
		} else {
			net.minecraft.nbt.CompoundTag tag = stack.m_41783_();
			if (tag == null) {
				return false;
			} else if (tag.m_128441_("ArmorColor")) {
				return true;
			} else {
				net.minecraft.nbt.CompoundTag displayTag = stack.m_41737_("display");
				return displayTag != null && displayTag.m_128425_("color", 99);
			}
		}
	}

	/**
	 * Looks in the same order as hasColor: ArmorColor first, then display.color, falling back to
	 * 16777215. A stack holding both keys with different values reports the ArmorColor one.
	 */
	public static int getItemColor(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return 16777215;
		} else {
			net.minecraft.nbt.CompoundTag tag = stack.m_41783_();
			if (tag != null) {
				if (tag.m_128441_("ArmorColor")) {
					return tag.m_128451_("ArmorColor");
				}

				net.minecraft.nbt.CompoundTag displayTag = stack.m_41737_("display");
				if (displayTag != null && displayTag.m_128425_("color", 99)) {
					return displayTag.m_128451_("color");
				}
			}

			return 16777215;
		}
	}

	/**
	 * Writes the same value under both ArmorColor and display.color, so hasColor and getItemColor
	 * agree whichever key they reach first. Null or empty stacks are left untouched.
	 */
	public static void setColor(ItemStack stack, int color) {
		if (stack == null || stack.m_41619_()) {
			return;
		}

		stack.m_41784_().m_128405_("ArmorColor", color);
		stack.m_41698_("display").m_128405_("color", color);
	}

	/**
	 * Removes both keys that setColor writes, so hasColor is false afterwards. A stack with no tag
	 * returns early because there is nothing to remove.
	 */
	public static void clearColor(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return;
		}

		net.minecraft.nbt.CompoundTag tag = stack.m_41783_();
		if (tag == null) {
			return;
		}

		tag.m_128473_("ArmorColor");
		net.minecraft.nbt.CompoundTag displayTag = stack.m_41737_("display");

		if (displayTag != null) {
			displayTag.m_128473_("color");
		}
	}

	/**
	 * Reads and resets MaskState on the stack it is given, not specifically on the helmet.
	 */
	@Override
	public void onArmorTick(ItemStack stack, Level world, Player player) {
		if (player == null || stack == null || world == null) {
			return;
		}

		// Check if the player is wearing all four ScreamingDeathArmorItem pieces
		if (!isWearingFullSet(player)) {
			// Writes only when the mask is not already closed, so an already closed stack gets no
			// tag write. Passing transitioning false means maskPredicate shows no close clip for
			// this reset.
			if (getMaskState(stack) != 0) {
				long currentTick = player.f_19797_;
				setMaskState(stack, 0, currentTick, false); // Reset mask state to closed
			}
			return;
		}

		// The helmet keeps a 200-tick effect active on the server, refreshed every tick
		if (!world.f_46443_ && stack.m_41720_() == FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_HELMET
				.get()) {
			// Duration 200, amplifier 0, with all three boolean flags false. Once the set is
			// broken this line stops running, and the effect lapses within its 200 ticks.
			player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
		}
	}

	/**
	 * Adds at most two lines after the inherited ones: a colour line, then an ability line.
	 */
	@Override
	public void m_7373_(ItemStack stack, Level world, List<Component> tooltip,
			TooltipFlag flag) {
		super.m_7373_(stack, world, tooltip, flag);

		// Display the texture variant if available, otherwise show "Dyed" if colored
		String variant = ArmorUpgradeUtil.getTextureVariant(stack);
		// A texture variant wins over dye; for example, variant red yields the key
		// color.fentario.red nested inside tooltip.fentario.color. The Dyed line appears only when
		// no variant is set.
		if (variant != null && !variant.isEmpty()) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.color",
					new TranslatableComponent("color.fentario." + variant)));
		} else if (hasColor(stack)) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.dyed"));
		}

		// Display the ability if applicable
		UpgradeType currentStyle = ArmorUpgradeUtil.getType(stack);

		// Each listed UpgradeType maps to its own key; any other value, including null, adds no
		// ability line.
		if (currentStyle == UpgradeType.EMBERBREAK) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.emberbreak"));
		} else if (currentStyle == UpgradeType.STATIC_DISCHARGE) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.static_discharge"));
		} else if (currentStyle == UpgradeType.SONIC_BOOM) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.sonic_boom"));
		} else if (currentStyle == UpgradeType.CIRCULAR_BOMBARDMENT) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.circular_bombardment"));
		} else if (currentStyle == UpgradeType.FROST_NOVA) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.frost_nova"));
		} else if (currentStyle == UpgradeType.BURNING_AURA) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.burning_aura"));
		} else if (currentStyle == UpgradeType.SPIKE_BURST) {
			tooltip.add(new TranslatableComponent("tooltip.fentario.ability.spike_burst"));
		}
	}

	/**
	 * A single controller, mask_controller, with transition length 0, driven by maskPredicate.
	 */
	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController<>(this, "mask_controller", 0, this::maskPredicate));
	}

	/**
	 * Clears the controller cache and returns STOP whenever nothing should play: no player, a
	 * non-client world, no ScreamingDeath helmet, an incomplete set, or a closed mask whose
	 * transition has ended.
	 */
	private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
		LivingEntity entity = event.getExtraDataOfType(LivingEntity.class).get(0);
		if (entity == null || !(entity instanceof Player player) || player.f_19853_ == null) {
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		// Only process animations on the client side
		if (!player.f_19853_.f_46443_) {
			event.getController().clearAnimationCache();
			return PlayState.STOP; // Server does nothing, handled purely client-side
		}

		ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
		if (headStack == null || headStack.m_41619_() || !(headStack.m_41720_() instanceof ScreamingDeathArmorItem)) {
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		// Repeats the onArmorTick reset, applied here to the helmet stack.
		if (!isWearingFullSet(player)) {
			if (getMaskState(headStack) != 0) {
				long currentTick = player.f_19797_;
				setMaskState(headStack, 0, currentTick, false); // Reset mask state to closed
			}
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		AnimationBuilder builder = new AnimationBuilder();
		long currentTick = player.f_19797_;
		int maskState = getMaskState(headStack);
		boolean isTransitioning = isTransitioning(headStack);
		long transitionTick = getTransitionTick(headStack);
		long animationDurationTicks = 10; // 0.5 seconds = 10 ticks
		long latencyToleranceTicks = 6; // 0.3 seconds = 6 ticks (accounts for network delay)

		// Check if within animation duration plus latency tolerance
		if (isTransitioning && (currentTick - transitionTick) < (animationDurationTicks + latencyToleranceTicks)) {
			// The window is 10 + 6 = 16 ticks. With TransitionTick 100, ticks 100 to 115 play the
			// one-shot clip matching the new state, and at tick 116 the next branch runs.
			if (maskState == 1) {
				builder.addAnimation("open", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
			} else if (maskState == 0) {
				builder.addAnimation("close", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
			}
		} else if (isTransitioning && (currentTick - transitionTick) >= (animationDurationTicks + latencyToleranceTicks)) {
			// Clearing the flag sends later evaluations to the final branch, where an open mask
			// loops open_pose and a closed one stops.
			setTransitioning(headStack, false); // Reset transitioning state
			if (maskState == 1) {
				builder.addAnimation("open_pose", ILoopType.EDefaultLoopTypes.LOOP);
			} else {
				event.getController().clearAnimationCache();
				return PlayState.STOP;
			}
		} else {
			// No transition is pending, so only an open mask has a pose to hold.
			if (maskState == 1) {
				builder.addAnimation("open_pose", ILoopType.EDefaultLoopTypes.LOOP);
			} else {
				event.getController().clearAnimationCache();
				return PlayState.STOP;
			}
		}

		event.getController().setAnimation(builder);
		return PlayState.CONTINUE;
	}

	/**
	 * Requires a non-empty stack whose item is a ScreamingDeathArmorItem in each of HEAD, CHEST,
	 * LEGS and FEET; any instance of the class counts in any slot.
	 */
	private boolean isWearingFullSet(Player player) {
		if (player == null) return false; // Safety check for null player
		ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
		ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
		ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
		ItemStack feet = player.m_6844_(EquipmentSlot.FEET);

		return head != null && !head.m_41619_() && head.m_41720_() instanceof ScreamingDeathArmorItem && chest != null
				&& !chest.m_41619_() && chest.m_41720_() instanceof ScreamingDeathArmorItem && legs != null
				&& !legs.m_41619_() && legs.m_41720_() instanceof ScreamingDeathArmorItem && feet != null
				&& !feet.m_41619_() && feet.m_41720_() instanceof ScreamingDeathArmorItem;
	}

	/**
	 * Returns 0 for null or empty stacks, which toggleMask and maskPredicate treat as closed.
	 */
	public int getMaskState(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return 0; // Default to closed if stack is invalid
		}
		CompoundTag tag = stack.m_41784_();
		return tag.m_128451_("MaskState");
	}

	/**
	 * Writes state, tick and flag together, so every new transition carries its own start tick.
	 * Callers that reset the mask pass false to close it without an animation, while toggleMask
	 * passes true.
	 */
	public void setMaskState(ItemStack stack, int newState, long transitionTick, boolean transitioning) {
		if (stack == null || stack.m_41619_()) {
			return; // Do nothing if the stack is invalid
		}
		CompoundTag tag = stack.m_41784_();
		tag.m_128405_("MaskState", newState);
		tag.m_128356_("TransitionTick", transitionTick);
		tag.m_128379_("IsTransitioning", transitioning);
		stack.m_41751_(tag);
	}

	/**
	 * Start tick of the latest transition, compared against the player's tick count in
	 * maskPredicate and toggleMask.
	 */
	public long getTransitionTick(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return 0;
		}
		CompoundTag tag = stack.m_41784_();
		return tag.m_128454_("TransitionTick");
	}

	public boolean isTransitioning(ItemStack stack) {
		if (stack == null || stack.m_41619_()) {
			return false;
		}
		CompoundTag tag = stack.m_41784_();
		return tag.m_128471_("IsTransitioning");
	}

	/**
	 * Changes only the flag and leaves MaskState and TransitionTick as they were.
	 */
	public void setTransitioning(ItemStack stack, boolean transitioning) {
		if (stack == null || stack.m_41619_()) {
			return;
		}
		CompoundTag tag = stack.m_41784_();
		tag.m_128379_("IsTransitioning", transitioning);
		stack.m_41751_(tag);
	}

	public AnimationFactory getFactory() {
		return this.factory;
	}

	/**
	 * The stack argument is unused; only a Player wearing all four pieces may glide, and any other
	 * entity gets false.
	 */
	@Override
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		if (entity instanceof Player player) {
			return isWearingFullSet(player);
		}
		return false;
	}

	/**
	 * Flight ticks divisible by 200, such as 0, 200 and 400, each cost one durability point on the
	 * non-client side. Every other tick only returns true.
	 */
	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		// Simulate wear over time: Lose 1 durability every 10 seconds (200 ticks)
		if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
			stack.m_41622_(1, entity, (e) -> e.m_21166_(m_40402_()));
		}
		return true; // Allow flight to continue
	}

	/**
	 * Flips the helmet's MaskState, gated in turn by the full set, the shared cooldown and a guard
	 * against a running transition.
	 */
	public void toggleMask(Player player) {
		if (player == null || !isWearingFullSet(player)) {
			return; // Do nothing if player is null or not wearing the full set
		}

		long currentTick = player.f_19797_;
		// The >= test means a player whose tick count is below the stored one is not held back.
		// With a stored tick of 100, tick 115 is blocked, while ticks 120 and 50 both pass.
		if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) {
			return; // On cooldown, ignore the request
		}

		ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
		// This guard lasts 10 ticks, shorter than the 16-tick window in maskPredicate.
		// TransitionTick 100 blocks ticks 100 to 109 and allows a new toggle from tick 110.
		if (headStack == null || headStack.m_41619_()
				|| (isTransitioning(headStack) && currentTick >= getTransitionTick(headStack) && currentTick - getTransitionTick(headStack) < 10)) {
			return; // Do nothing if the stack is invalid or still transitioning
		}

		int currentState = getMaskState(headStack);
		// Any state other than 0 becomes 0.
		int newState = (currentState == 0) ? 1 : 0; // Toggle between 0 and 1
		setMaskState(headStack, newState, currentTick, true); // Start transition with current tick
		lastActivationTick = currentTick; // Update last activation tick

		// Handle multiplayer synchronization
		if (!player.f_19853_.m_5776_()) {
			return; // Server side: nothing more to send
		} else {
			// Client side: send packet to server to sync with other players in multiplayer
			ResourceLocation armorType = FentaRioModItems.SCREAMING_DEATH_DRAGON_SCALE_ARMOR_HELMET
					.get().getRegistryName();
			if (armorType != null) { // Ensure armorType is not null before sending
				// Sends the new state, the player's m_142081_() value, true for transitioning,
				// currentTick as the start tick and the helmet's registry name, matching what
				// setMaskState stored locally.
				NetworkHandler.sendToServer(
						new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType)); // Pass currentTick as transitionTick
			}
		}
	}
}
