/*
 * Defines a GeckoLib-animated armor piece. A complete set of four pieces of this class unlocks
 * helmet-granted effect f_19607_, elytra-style flight and a toggleable face mask. The mask lives
 * in the helmet stack's NBT under three keys: MaskState, TransitionTick and IsTransitioning.
 * toggleMask writes these keys and, where m_5776_ holds, sends them on in a MaskStatePacket.
 * maskPredicate reads them every animation frame to pick the open or close animation, or the held
 * open pose. Dye colour is stored both as ArmorColor and as display/color, and every colour reader
 * checks ArmorColor first.
 */
package fentario.item;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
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
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.IItemRenderProperties;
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
import software.bernie.geckolib3.renderers.geo.GeoArmorRenderer;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Any mix of four stacks whose items are of this class counts as a full set, since
 * isWearingFullSet checks only the class of each slot's item.
 */
public class RuffnutThorstonDragonScaleArmorItem extends GeoArmorItem implements IAnimatable {
	/**
	 * GeckoLib factory handed out by getFactory; it holds the controller added in
	 * registerControllers.
	 */
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

	private static final long COOLDOWN_TICKS = 20L; // 20 ticks = 1 second
	/**
	 * Tick of the last accepted toggle. It is held on the item object rather than on a stack, so
	 * every stack and wearer of this item shares it. Because it starts at 0, a toggle while the
	 * player's f_19797_ is 0 to 19 is refused.
	 */
	private long lastActivationTick = 0L;

	public RuffnutThorstonDragonScaleArmorItem(ArmorMaterial pMaterial, EquipmentSlot pSlot, Item.Properties pProperties) {
		// The properties get the armor tab through m_41491_ before reaching GeoArmorItem.
		super(pMaterial, pSlot, pProperties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
		// Register this item on the Forge event bus
		MinecraftForge.EVENT_BUS.register(this);
	}

	@Override
	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
		// Instead of returning _default, getArmorModel returns GeckoLib's renderer for this class,
		// copying stats from _default and binding the slot and current stack.
		consumer.accept(new IItemRenderProperties() {
			@OnlyIn(Dist.CLIENT)
			@Override
			public HumanoidModel<?> getArmorModel(LivingEntity entityLiving, ItemStack itemStack,
					EquipmentSlot armorSlot, HumanoidModel<?> _default) {
				return GeoArmorRenderer
						.getRenderer(RuffnutThorstonDragonScaleArmorItem.class, entityLiving)
						.applyEntityStats(_default)
						.applySlot(armorSlot)
						.setCurrentItem(entityLiving, itemStack, armorSlot);
			}
		});
	}

	/**
	 * Checks if the armor has been dyed (has ArmorColor or a display color in NBT).
	 */
	public static boolean hasColor(ItemStack itemStack) {
		// A stack counts as dyed if it has an ArmorColor key, or failing that a display compound
		// whose "color" entry matches type id 99.
		if (itemStack == null || itemStack.m_41619_())
			return false;
		CompoundTag nbt = itemStack.m_41783_();
		if (nbt != null) {
			if (nbt.m_128441_("ArmorColor"))
				return true;
			CompoundTag nbtDisplay = itemStack.m_41737_("display");
			return nbtDisplay != null && nbtDisplay.m_128425_("color", 99);
		}
		return false;
	}

	/**
	 * Gets the dyed color of the armor.
	 * Returns white (0xFFFFFF) if no color has been set.
	 */
	public static int getItemColor(ItemStack itemStack) {
		if (itemStack == null || itemStack.m_41619_())
			return 0xFFFFFF;
		CompoundTag nbt = itemStack.m_41783_();
		if (nbt != null) {
			// ArmorColor wins over display colour: a stack holding ArmorColor 0x3366FF and display
			// colour 0xFF0000 returns 0x3366FF.
			if (nbt.m_128441_("ArmorColor"))
				return nbt.m_128451_("ArmorColor");
			CompoundTag nbtDisplay = itemStack.m_41737_("display");
			if (nbtDisplay != null && nbtDisplay.m_128425_("color", 99)) {
				return nbtDisplay.m_128451_("color");
			}
		}
		return 0xFFFFFF;
	}

	/**
	 * Sets the dyed color of the armor.
	 */
	public static void setColor(ItemStack itemStack, int color) {
		if (itemStack == null || itemStack.m_41619_())
			return;
		// Writing the same value under both keys keeps hasColor and getItemColor consistent
		// whichever key they find first.
		itemStack.m_41784_().m_128405_("ArmorColor", color);
		CompoundTag nbtDisplay = itemStack.m_41698_("display"); // Correctly gets/creates the "display" CompoundTag
		nbtDisplay.m_128405_("color", color); // Sets the color in the "display" tag
	}

	/**
	 * Removes the dyed color from the armor.
	 */
	public static void clearColor(ItemStack itemStack) {
		if (itemStack == null || itemStack.m_41619_())
			return;
		CompoundTag nbt = itemStack.m_41783_();
		if (nbt != null) {
			// A stack with no tag is left alone. Without a display compound, only ArmorColor is
			// removed.
			nbt.m_128473_("ArmorColor");
			CompoundTag nbtDisplay = itemStack.m_41737_("display");
			if (nbtDisplay != null) {
				nbtDisplay.m_128473_("color");
			}
		}
	}

	@Override
	public void onArmorTick(ItemStack itemstack, Level world, Player entity) {
		// When the set is incomplete, the mask is forced to closed and not transitioning. The
		// write happens only when the state is non-zero, so the NBT is not rewritten on every
		// tick.
		super.onArmorTick(itemstack, world, entity);

		// Only apply effect if wearing the full set
		if (!isWearingFullSet(entity)) {
			// Reset mask state when not wearing a full set
			if (getMaskState(itemstack) != 0) {
				long currentTick = entity.f_19797_; // current game tick
				setMaskState(itemstack, 0, currentTick, false);
			}
			return;
		}

		if (!world.f_46443_) { // Server-side check
			if (itemstack.m_41720_() == FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET.get()) {
				// Only the helmet adds the effect, so a full set applies it once per tick rather
				// than four times. The 200-tick duration is renewed on every armor tick.
				entity.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false)); // Fire Resistance effect
			}
		}
	}

	@Override
	public void m_7373_(ItemStack itemStack, Level world, List<Component> tooltipTooltip, TooltipFlag flag) {
		super.m_7373_(itemStack, world, tooltipTooltip, flag);

		// A texture variant takes precedence: the dyed line appears only when getTextureVariant
		// gives null or an empty string.
		String type = ArmorUpgradeUtil.getTextureVariant(itemStack);
		if (type != null && !type.isEmpty()) {
			// Add a tooltip indicating the active color variant
			tooltipTooltip.add(new TranslatableComponent("tooltip.fentario.color",
					new TranslatableComponent("color.fentario." + type)));
		} else if (hasColor(itemStack)) {
			tooltipTooltip.add(new TranslatableComponent("tooltip.fentario.dyed"));
		}

		// Determine active upgrade type and add corresponding ability tooltip
		UpgradeType activeUpgrade = ArmorUpgradeUtil.getType(itemStack);

		// At most one ability line is added. A null type, or any UpgradeType not named here, adds
		// none.
		if (activeUpgrade == UpgradeType.EMBERBREAK) {
			tooltipTooltip.add(new TranslatableComponent("tooltip.fentario.ability.emberbreak"));
		} else if (activeUpgrade == UpgradeType.STATIC_DISCHARGE) {
			tooltipTooltip.add(new TranslatableComponent("tooltip.fentario.ability.static_discharge"));
		} else if (activeUpgrade == UpgradeType.SONIC_BOOM) {
			tooltipTooltip.add(new TranslatableComponent("tooltip.fentario.ability.sonic_boom"));
		} else if (activeUpgrade == UpgradeType.CIRCULAR_BOMBARDMENT) {
			tooltipTooltip.add(new TranslatableComponent("tooltip.fentario.ability.circular_bombardment"));
		} else if (activeUpgrade == UpgradeType.FROST_NOVA) {
			tooltipTooltip.add(new TranslatableComponent("tooltip.fentario.ability.frost_nova"));
		} else if (activeUpgrade == UpgradeType.BURNING_AURA) {
			tooltipTooltip.add(new TranslatableComponent("tooltip.fentario.ability.burning_aura"));
		} else if (activeUpgrade == UpgradeType.SPIKE_BURST) {
			tooltipTooltip.add(new TranslatableComponent("tooltip.fentario.ability.spike_burst"));
		}
	}

	@Override
	public void registerControllers(AnimationData data) {
		// A single controller with a zero-length transition, driven by maskPredicate.
		data.addAnimationController(new AnimationController(this, "mask_controller", 0f, this::maskPredicate));
	}

	/**
	 * Every failed check clears the controller's cache and returns STOP, so the plain model shows.
	 * Playback needs a Player in the extra data whose level has f_46443_ true, wearing this class
	 * on the head and a full set.
	 */
	private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
		List<LivingEntity> list = event.getExtraDataOfType(LivingEntity.class);

		if (list.isEmpty()) {
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		LivingEntity livingEntity = list.get(0);
		if (livingEntity == null || !(livingEntity instanceof Player player) || player.f_19853_ == null) {
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}
		if (!player.f_19853_.f_46443_) {
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		ItemStack helmetStack = player.m_6844_(EquipmentSlot.HEAD);
		if (helmetStack == null || helmetStack.m_41619_() || !(helmetStack.m_41720_() instanceof RuffnutThorstonDragonScaleArmorItem)) {
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		// The reset here mirrors onArmorTick, so the helmet NBT is also closed from the animation
		// side as soon as the set breaks.
		if (!isWearingFullSet(player)) {
			if (getMaskState(helmetStack) != 0) {
				long currentTick = player.f_19797_; // current game tick
				setMaskState(helmetStack, 0, currentTick, false);
			}
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}

		AnimationBuilder builder = new AnimationBuilder();
		long currentTick = player.f_19797_; // current game tick
		int currentMaskState = getMaskState(helmetStack);
		boolean isTransitioning = isTransitioning(helmetStack);
		long transitionTick = getTransitionTick(helmetStack);
		long animationDurationTicks = 10L; // Approximate ticks for a full open/close animation (0.5 seconds * 20 ticks/second)
		long latencyToleranceTicks = 6L; // 0.3 seconds in ticks for network latency tolerance

		// The window is 10 + 6 = 16 ticks. With TransitionTick 100, ticks 100 to 115 play
		// open_mask or close_mask once, depending on the state. From tick 116 the next branch
		// applies.
		if (isTransitioning && (currentTick - transitionTick) < (animationDurationTicks + latencyToleranceTicks)) {
			if (currentMaskState == 1) { // Mask is meant to be open
				builder.addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
			} else if (currentMaskState == 0) { // Mask is meant to be closed
				builder.addAnimation("close_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
			}
		} else if (isTransitioning && (currentTick - transitionTick) >= (animationDurationTicks + latencyToleranceTicks)) {
			// Clearing the flag sends later frames to the steady-state branch. If the mask ended
			// closed, the controller stops.
			setTransitioning(helmetStack, false);
			if (currentMaskState == 1) {
				builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
			} else {
				event.getController().clearAnimationCache();
				return PlayState.STOP;
			}
		} else {
			// In steady state an open mask loops its held pose, and a closed mask shows the base
			// model.
			if (currentMaskState == 1) {
				builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
			} else {
				event.getController().clearAnimationCache();
				return PlayState.STOP;
			}
		}

		event.getController().setAnimation(builder);
		return PlayState.CONTINUE;
	}

	// Helper method to check if the player is wearing the complete set
	private boolean isWearingFullSet(Player player) {
		if (player == null)
			return false;
		ItemStack helmet = player.m_6844_(EquipmentSlot.HEAD);
		ItemStack chestplate = player.m_6844_(EquipmentSlot.CHEST);
		ItemStack leggings = player.m_6844_(EquipmentSlot.LEGS);
		ItemStack boots = player.m_6844_(EquipmentSlot.FEET);
		return helmet != null && !helmet.m_41619_() && helmet.m_41720_() instanceof RuffnutThorstonDragonScaleArmorItem &&
				chestplate != null && !chestplate.m_41619_() && chestplate.m_41720_() instanceof RuffnutThorstonDragonScaleArmorItem &&
				leggings != null && !leggings.m_41619_() && leggings.m_41720_() instanceof RuffnutThorstonDragonScaleArmorItem &&
				boots != null && !boots.m_41619_() && boots.m_41720_() instanceof RuffnutThorstonDragonScaleArmorItem;
	}

	// Getter for the mask state from NBT (0 for closed, 1 for open)
	public int getMaskState(ItemStack stack) {
		// A null stack, or one for which m_41619_ holds, reads as 0, which is closed.
		if (stack == null || stack.m_41619_())
			return 0;
		CompoundTag nbt = stack.m_41784_();
		return nbt.m_128451_("MaskState");
	}

	// Setter for the mask state in NBT
	public void setMaskState(ItemStack stack, int state, long transitionTick, boolean isTransitioning) {
		if (stack == null || stack.m_41619_())
			return;
		// The state, start tick and flag are written together, so maskPredicate and toggleMask
		// always compare the state against the tick it changed at.
		CompoundTag nbt = stack.m_41784_();
		nbt.m_128405_("MaskState", state);
		nbt.m_128356_("TransitionTick", transitionTick);
		nbt.m_128379_("IsTransitioning", isTransitioning);
		stack.m_41751_(nbt);
	}

	// Getter for the transition tick from NBT
	public long getTransitionTick(ItemStack stack) {
		// A null stack, or one for which m_41619_ holds, gives tick 0.
		if (stack == null || stack.m_41619_())
			return 0;
		CompoundTag nbt = stack.m_41784_();
		return nbt.m_128454_("TransitionTick");
	}

	// Getter for the transitioning state from NBT
	public boolean isTransitioning(ItemStack stack) {
		if (stack == null || stack.m_41619_())
			return false;
		CompoundTag nbt = stack.m_41784_();
		return nbt.m_128471_("IsTransitioning");
	}

	// Setter for the transitioning state in NBT
	public void setTransitioning(ItemStack stack, boolean isTransitioning) {
		if (stack == null || stack.m_41619_())
			return;
		// Only the flag changes; MaskState and TransitionTick keep their values.
		CompoundTag nbt = stack.m_41784_();
		nbt.m_128379_("IsTransitioning", isTransitioning);
		stack.m_41751_(nbt);
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

	@Override
	public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
		// Only a Player wearing the full set can fly; any other entity gets false.
		if (entity instanceof Player player)
			return isWearingFullSet(player);
		return false;
	}

	@Override
	public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
		// Only when f_46443_ is false, m_41622_ is called with 1 at flightTicks 0, 200, 400 and so
		// on, but not at 199. The method returns true on both sides, so flight continues.
		if (!entity.f_19853_.f_46443_) {
			// Damage the armor piece by one every 200 flight ticks
			if (flightTicks % 200 == 0) {
				stack.m_41622_(1, entity, e -> e.m_21166_(this.m_40402_()));
			}
		}
		return true;
	}

	/**
	 * The checks run in order: full set, then cooldown, then a mid-transition guard. Only after
	 * all pass does the state flip, the cooldown stamp update and the packet go out.
	 */
	public void toggleMask(Player player) {
		// Only allow toggling the mask if wearing a full set
		if (player == null || !isWearingFullSet(player)) {
			return;
		}
		long currentTick = player.f_19797_; // current game tick
		// Enforce cooldown
		if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) {
			return; // Still on cooldown
		}

		ItemStack helmetStack = player.m_6844_(EquipmentSlot.HEAD);
		// This blocks a new toggle for 10 ticks after a transition starts, matching the animation
		// length in maskPredicate but without its 6-tick tolerance.
		if (helmetStack == null || helmetStack.m_41619_() || (isTransitioning(helmetStack) && currentTick >= getTransitionTick(helmetStack) && (currentTick - getTransitionTick(helmetStack)) < 10)) {
			return;
		}
		int currentState = getMaskState(helmetStack);
		// Any non-zero state flips to 0.
		int newState = currentState == 0 ? 1 : 0;
		setMaskState(helmetStack, newState, currentTick, true);
		lastActivationTick = currentTick; // Update cooldown tick

		// Only send packet from client side
		if (player.f_19853_.m_5776_()) {
			// Get the armor type for the packet (registry key of the helmet item)
			ResourceLocation armorType = FentaRioModItems.RUFFNUT_THORSTON_DRAGON_SCALE_ARMOR_HELMET.get().getRegistryName();

			if (armorType != null) { // Check if registry name exists
				NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
			}
		}
	}
}
