/*
 * Stores a dye colour, a mask state and a mask transition record in each armour stack's NBT, and
 * animates the mask with GeckoLib. The static colour helpers keep an ArmorColor tag and a display
 * colour in step. The tooltip shows either an upgrade texture variant or a dyed line, plus an
 * Emberbreak line when that upgrade is present. toggleMask flips MaskState on the head stack,
 * stamps the current tick and the transitioning flag, and may send a MaskStatePacket to the
 * server. The mask predicate reads those three values on each call to choose open_mask, close_mask
 * or the looping open animation. The armour tick and the predicate both reset the mask to state 0
 * when any of the four armour slots stops holding this armour, and the set also allows elytra
 * flight at a durability cost.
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

public class GraveknapperDragonArmourItem extends GeoArmorItem implements IAnimatable {
	/**
	 * Held for GeckoLib, which reaches it through getFactory.
	 */
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

	/**
	 * The caller's properties are passed on with the armour tab constant chained onto them.
	 */
	public GraveknapperDragonArmourItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Properties properties) {
		super(armorMaterial, slot, 
        properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
	}

	// NBT Colour Handling

	public static boolean hasColor(ItemStack stack) {
		// Null and empty stacks report no colour. ArmorColor is checked first, then the color
		// entry of the display sub-tag.
		if(stack == null || stack.m_41619_()) return false;
		//Custom Colour Tag
		CompoundTag nbttagcompound = stack.m_41783_();
		if(nbttagcompound == null) return false;
		if(nbttagcompound.m_128441_("ArmorColor")) return true;
		//Display Colour Tag
		nbttagcompound = stack.m_41737_("display");
		return nbttagcompound != null && nbttagcompound.m_128425_("color", 99);
	}

	/**
	 * ArmorColor wins when both tags exist. For example, ArmorColor 0x112233 with a display color
	 * of 0x445566 returns 0x112233. A null, empty or untagged stack falls back to 0xFFFFFF.
	 */
	public static int getItemColor(ItemStack stack) {
		if(stack == null || stack.m_41619_()) return 0xFFFFFF;
		//Custom Colour Tag
		CompoundTag nbttagcompound = stack.m_41783_();
		if(nbttagcompound != null) {
		if(nbttagcompound.m_128441_("ArmorColor")) return nbttagcompound.m_128451_("ArmorColor");
			//Display Colour Tag
			nbttagcompound = stack.m_41737_("display");
			if(nbttagcompound != null && nbttagcompound.m_128425_("color", 99)) return nbttagcompound.m_128451_("color");
		}
		return 0xFFFFFF;
	}

	/**
	 * Writes the same value under both keys and creates the display sub-tag when it is missing.
	 * This way hasColor and getItemColor agree whichever key they find first. Null or empty stacks
	 * are left as they are.
	 */
	public static void setColor(ItemStack stack, int color) {
		if(stack == null || stack.m_41619_()) return;
		//Custom Colour Tag
		stack.m_41784_().m_128405_("ArmorColor", color);
		//Display Colour Tag
		CompoundTag nbttagcompound2 = stack.m_41698_("display");
		nbttagcompound2.m_128405_("color", color);
	}

	/**
	 * Removes both colour entries without creating any tags. Afterwards getItemColor falls back to
	 * 0xFFFFFF unless a texture variant or another tag supplies something else.
	 */
	public static void clearColor(ItemStack stack) {
		if(stack == null || stack.m_41619_()) return;
		//Custom Colour Tag
		CompoundTag nbttagcompound = stack.m_41783_();
		if(nbttagcompound != null) {
			nbttagcompound.m_128473_("ArmorColor");
			//Display Colour Tag
			nbttagcompound = stack.m_41737_("display");
			if(nbttagcompound != null) nbttagcompound.m_128473_("color");
		}
	}

    // Tick Event for Fire Immunity & Set Check
	@Override
    public void onArmorTick(ItemStack stack, Level world, Player player) {
        // Runs for the worn piece that is ticking. With a broken set, only that stack's own
        // MaskState is reset, and only when it is non-zero. With a full set, Fire Resistance is
        // applied only while the helmet ticks, so four pieces add it once per tick. The 200-tick
        // duration is refreshed on every tick, so it does not lapse while the set is worn.
        super.onArmorTick(stack, world, player);

        // Ensure full armor set check before proceeding
        if (!isWearingFullSet(player)) {
            // Auto-close mask if armor set is broken
            if (getMaskState(stack) != 0) {
                // The reset is stamped with transitioning false, so the predicate never plays
                // close_mask for it. The mask simply stops being drawn.
                long currentTick = player.f_19797_;
                setMaskState(stack, 0, currentTick, false);
            }
            return; // Skip remaining logic if armor set is incomplete
        }

		// Add Fire Resistance only if the player is wearing the full set
		if (!world.f_46443_ && stack.m_41720_() == FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get()) {
			// Potion effects - Fire Resistance Effect (Duration: 200 ticks, Amplifier: 0)
			player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
		}
	}

    // Visible Tooltip
    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        // A texture variant takes precedence over dye. A variant such as blue adds
        // tooltip.fentario.color filled with color.fentario.blue. The dyed line appears only when
        // there is no variant and hasColor is true.
        super.m_7373_(stack, world, tooltip, flag);

        // Variants Check
        String variant = ArmorUpgradeUtil.getTextureVariant(stack);
        if (variant != null && !variant.isEmpty()) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.color",
                    new TranslatableComponent("color.fentario." + variant)));
        } else if (hasColor(stack)) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.dyed"));
        }

        // Upgrade Check
        UpgradeType type = ArmorUpgradeUtil.getType(stack);

        // Only EMBERBREAK adds a line. Any other upgrade type adds nothing here.
        if (type == UpgradeType.EMBERBREAK) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.emberbreak"));
        }
    }

    // Animation
	@Override
	public void registerControllers(AnimationData data) {
        // Mask Animation
        data.addAnimationController(new AnimationController<>(this, "mask_controller", 0, this::maskPredicate));
	}

    // Animation Control
	private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
		// The first LivingEntity in the extra data is treated as the wearer. With none, the cached
		// animation is dropped and playback stops.
		List<LivingEntity> list = event.getExtraDataOfType(LivingEntity.class);
		if (list.isEmpty()) {
			event.getController().clearAnimationCache();
			return PlayState.STOP;
		}
		LivingEntity entity = list.get(0);
		// Only players with a non-null level are animated. Any other wearer falls through to the
		// stop at the end of the method.
		if (entity instanceof Player player && player.f_19853_ != null) {
			// Playback continues only while the level's f_46443_ flag is true; otherwise it stops
			// here.
			if (!player.f_19853_.f_46443_) {
				event.getController().clearAnimationCache();
				return PlayState.STOP;
			}

            // Armour Piece & State Check
			ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
			// State is read from the head slot, not from the piece being rendered, so every piece
			// follows the helmet's MaskState.
			if (headStack == null || headStack.m_41619_() || !(headStack.m_41720_() instanceof GraveknapperDragonArmourItem)) {
				event.getController().clearAnimationCache();
				return PlayState.STOP;
			}

            // Full Set Check
			if (!isWearingFullSet(player)) {
				// Auto-close mask if armor set is broken
				if (getMaskState(headStack) != 0) {
					// Mirrors the reset in onArmorTick, but here it always targets the helmet
					// stack.
					long currentTick = player.f_19797_;
					setMaskState(headStack, 0, currentTick, false);
				}
				event.getController().clearAnimationCache();
				return PlayState.STOP;
			}

			AnimationBuilder builder = new AnimationBuilder();
			long currentTick = player.f_19797_;

			int maskState = getMaskState(headStack);
			boolean isTransitioning = isTransitioning(headStack);
			long transitionTick = getTransitionTick(headStack);
			long animationDurationTicks = 10; // Animation length (0.5 seconds = 10 ticks)
			long latencyToleranceTicks = 6; // Extra buffer for server delay (6 ticks)

			// Play the transition while within the animation length plus latency tolerance
			if (isTransitioning && (currentTick - transitionTick) < (animationDurationTicks + latencyToleranceTicks)) {
				// The window is 10 + 6 = 16 ticks. For a toggle at tick 100, ticks 100 through 115
				// play the one-shot animation for the new state, and from tick 116 the next branch
				// runs. A tick earlier than the stamp also counts as inside the window, because
				// the difference is negative.
				if (maskState == 1) {
					builder.addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
				} else if (maskState == 0) {
					builder.addAnimation("close_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
				}
			} else if (isTransitioning && (currentTick - transitionTick) >= (animationDurationTicks + latencyToleranceTicks)) {
				// Clearing the flag on the helmet sends later calls to the plain branch. A closed
				// mask then shows nothing and an open one loops open.
				setTransitioning(headStack, false);
				if (maskState != 1) {
					event.getController().clearAnimationCache();
					return PlayState.STOP;
				}
				builder.addAnimation("open", ILoopType.EDefaultLoopTypes.LOOP);
			} else {
				// With no transition pending, state 1 loops open. Any other state, including the
				// default 0, stops playback.
				if (maskState != 1) {
					event.getController().clearAnimationCache();
					return PlayState.STOP;
				}
				builder.addAnimation("open", ILoopType.EDefaultLoopTypes.LOOP);
			}

			event.getController().setAnimation(builder);
			return PlayState.CONTINUE;
		}
		event.getController().clearAnimationCache();
		return PlayState.STOP;
	}

    // Full Set Check Method
	private boolean isWearingFullSet(Player player) {
		// A null player counts as not wearing the set. Any item of this class passes each slot
		// check, so pieces from different registered items of this class also form a full set.
		if (player == null) return false;

		// All four armour slots must hold this armour
		return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof GraveknapperDragonArmourItem &&
			player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof GraveknapperDragonArmourItem &&
			player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof GraveknapperDragonArmourItem &&
			player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof GraveknapperDragonArmourItem;
	}

    // Mask NBT Handling
	public int getMaskState(ItemStack stack) {
		// A missing MaskState reads as 0, the closed state for which the predicate shows nothing.
		if (stack == null || stack.m_41619_()) return 0;
		CompoundTag nbt = stack.m_41784_();
		return nbt.m_128451_("MaskState");
	}

	/**
	 * Writes the state, tick and flag together, so a new state always arrives with its own tick
	 * and transitioning value.
	 */
	public void setMaskState(ItemStack stack, int newState, long transitionTick, boolean transitioning) {
		if (stack == null || stack.m_41619_()) return;
		CompoundTag nbt = stack.m_41784_();
		nbt.m_128405_("MaskState", newState);
		nbt.m_128356_("TransitionTick", transitionTick);
		nbt.m_128379_("IsTransitioning", transitioning);
		stack.m_41751_(nbt);
	}

	/**
	 * The predicate and toggleMask subtract this from the player's current tick to measure time
	 * since the last toggle.
	 */
	public long getTransitionTick(ItemStack stack) {
		if (stack == null || stack.m_41619_()) return 0;
		CompoundTag nbt = stack.m_41784_();
		return nbt.m_128454_("TransitionTick");
	}

	public boolean isTransitioning(ItemStack stack) {
		if (stack == null || stack.m_41619_()) return false;
		CompoundTag nbt = stack.m_41784_();
		return nbt.m_128471_("IsTransitioning");
	}

	/**
	 * Changes only the flag and leaves MaskState and TransitionTick as they were.
	 */
	public void setTransitioning(ItemStack stack, boolean transitioning) {
		if (stack == null || stack.m_41619_()) return;
		CompoundTag nbt = stack.m_41784_();
		nbt.m_128379_("IsTransitioning", transitioning);
		stack.m_41751_(nbt);
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}

    // Allow Elytra Flight
    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // Elytra flight is allowed for every stack and wearer, with no conditions.
        return true;
    }

    // Damaging Worn Armour Pieces Every 1s Of Flight
    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Acts only when the wearer's m_21255_ is true and its tick count is a multiple of 20. At
        // each such tick, every armour slot holding this armour is damaged by 1, so a full set
        // loses 4 points in total.
        if (entity.m_21255_() && (entity.f_19797_ % 20 == 0)) { // Check once a second
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (slot.m_20743_() == EquipmentSlot.Type.ARMOR) {
                    ItemStack armorStack = entity.m_6844_(slot);
                    if (!armorStack.m_41619_() && armorStack.m_41720_() instanceof GraveknapperDragonArmourItem) {
                        armorStack.m_41622_(1, entity, (livingEntity) -> livingEntity.m_21166_(slot));
                    }
                }
            }
        }
        // Returns true in every case, so this method never ends the flight itself.
        return true;
    }

    // Mask Handling
    private long lastActivationTick = 0;
    /**
     * The cooldown start, lastActivationTick, is kept on the item instance, not in stack NBT. Its
     * length is 20 ticks.
     */
    private static final long COOLDOWN_TICKS = 20L; // 1 second cooldown

    /**
     * Without a player or a full set, nothing changes.
     */
    public void toggleMask(Player player) {
        if (player == null || !isWearingFullSet(player)) return;

        // Cooldown example: after a toggle at tick 100, a call at tick 119 is ignored and one at
        // tick 120 goes through. When currentTick is below lastActivationTick, the cooldown check
        // is skipped.
        long currentTick = player.f_19797_;

        // Prevent rapid spam
        if (currentTick >= lastActivationTick && (currentTick - lastActivationTick) < COOLDOWN_TICKS) return;

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        if (headStack == null || headStack.m_41619_()) return;

        // Check if an animation is already running
        if (isTransitioning(headStack) && currentTick >= getTransitionTick(headStack) && (currentTick - getTransitionTick(headStack)) < 10) {
            // Blocks only within 10 ticks of the stamped TransitionTick. It leaves out the 6-tick
            // tolerance the predicate adds, and a stamp later than currentTick does not block.
            return; // Prevent interrupting animation
        }

        // Determine new mask state
        int currentState = getMaskState(headStack);
        // Any state other than 0 becomes 0, so an unexpected value such as 2 closes the mask.
        int newState = (currentState == 0) ? 1 : 0;

        // Set mask NBT
        setMaskState(headStack, newState, currentTick, true);
        // The local stack is updated before any packet is sent, so the predicate can start the
        // animation at once. The cooldown start is recorded only after a toggle has gone through.
        lastActivationTick = currentTick;

        // Notify server if on client
        if (player.f_19853_.m_5776_()) {
            // The helmet's registry name is sent as the armour type. If it is null, no packet is
            // sent and only the local stack changes.
            ResourceLocation armorType = FentaRioModItems.GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get().getRegistryName();
            if (armorType != null) {
                NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
            }
        }
    }
}
