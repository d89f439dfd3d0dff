/*
 * Defines an animated, dyeable armor piece whose helmet carries a mask that opens and closes. Mask
 * state lives in the head stack's tag as MaskState, TransitionTick and IsTransitioning. toggleMask
 * flips the state and starts a transition, and maskPredicate reads those keys on each animation
 * frame to pick a one-shot animation, a looping pose or nothing. Both onArmorTick and
 * maskPredicate force the mask back to 0 once the four-piece set is broken. Color is written to
 * two tag locations so either reader finds it, and the tooltip reports the color and the upgrade
 * ability.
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

public class FirewormQueenArmorItem extends GeoArmorItem implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Minimum gap between accepted toggleMask calls, measured against player.f_19797_.
     */
    private static final long COOLDOWN_TICKS = 20L; // 1 second (20 ticks) cooldown
    /**
     * Tick of the last accepted toggle. It is a field of the item object, not of a stack, so the
     * cooldown applies to every stack and player that reaches toggleMask through this instance.
     */
    private long lastActivationTick = 0L;

    public FirewormQueenArmorItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Item.Properties properties) {
        // The supplied properties get the armor tab through m_41491_ before they reach the
        // superclass, and the new instance then registers itself on the Forge event bus.
        super(armorMaterial, slot, properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        MinecraftForge.EVENT_BUS.register(this);
    }

    // --- Dye Logic ---
    public static boolean hasColor(ItemStack stack) {
        // A null stack or one failing the m_41619_ check counts as undyed, before any tag is read.
        if (stack == null || stack.m_41619_()) return false;
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return false;
        // ArmorColor is checked first. Only a stack without it falls back to a type-checked color
        // entry in the display sub-tag, which are the two places setColor writes.
        if (tag.m_128441_("ArmorColor")) return true;
        tag = stack.m_41737_("display");
        return tag != null && tag.m_128425_("color", 99);
    }

    public static int getItemColor(ItemStack stack) {
        // Example: a stack with ArmorColor 0x3366FF and display color 0xFF0000 returns 0x3366FF,
        // because ArmorColor wins. A stack with neither entry returns the white default 0xFFFFFF.
        if (stack == null || stack.m_41619_()) return 0xFFFFFF; // Default white
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            if (tag.m_128441_("ArmorColor")) return tag.m_128451_("ArmorColor");
            tag = stack.m_41737_("display");
            if (tag != null && tag.m_128425_("color", 99)) return tag.m_128451_("color");
        }
        return 0xFFFFFF;
    }

    public static void setColor(ItemStack stack, int color) {
        if (stack == null || stack.m_41619_()) return;
        // The color goes to both ArmorColor and the display sub-tag, so hasColor and getItemColor
        // find it by either route. m_41698_ supplies the display tag to write into.
        stack.m_41784_().m_128405_("ArmorColor", color);
        CompoundTag displayTag = stack.m_41698_("display");
        displayTag.m_128405_("color", color);
    }

    public static void clearColor(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return;
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            // Both locations are removed so that hasColor turns false. A stack with no tag is left
            // as it is.
            tag.m_128473_("ArmorColor");
            CompoundTag displayTag = stack.m_41737_("display");
            if (displayTag != null) displayTag.m_128473_("color");
        }
    }

    // --- Armor Tick Logic ---
    @Override
    public void onArmorTick(ItemStack stack, Level world, Player player) {
        // These guards return before any tag access.
        if (player == null || stack == null || world == null) {
            return;
        }

        // A worn piece outside a full set drops its own stack back to mask state 0 with the
        // transition flag cleared. The write happens only when the state is non-zero, so the tag
        // is not rewritten on every tick.
        if (!isWearingFullSet(player)) {
            if (getMaskState(stack) != 0) {
                long currentTick = player.f_19797_;
                setMaskState(stack, 0, currentTick, false);
            }
            return;
        }

        // onArmorTick runs for each worn piece, so limiting the effect to the helmet stack applies
        // it once per tick, and only when f_46443_ is false. The 200-tick duration at amplifier 0,
        // with all three flags false, is renewed on every tick the full set is worn.
        if (!world.f_46443_ && stack.m_41720_() == FentaRioModItems.FIREWORM_QUEEN_ARMOR_HELMET.get()) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
        }
    }

    // --- Tooltip ---
    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        // The superclass lines come first, followed by the color line and then the ability line.
        super.m_7373_(stack, world, tooltip, flag);
        
        // Shows color info in tooltip
        String variant = ArmorUpgradeUtil.getTextureVariant(stack);
        // A texture variant from ArmorUpgradeUtil takes precedence, and its name is appended to
        // color.fentario. to form a translation key. The generic dyed line is shown only when
        // there is no variant.
        if (variant != null && !variant.isEmpty()) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.color", new TranslatableComponent("color.fentario." + variant)));
        } else if (hasColor(stack)) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.dyed"));
        }

        // --- Upgrade/Ability Logic ---
        UpgradeType type = ArmorUpgradeUtil.getType(stack);
        // At most one ability line is added. Any other UpgradeType, or null, adds nothing.
        if (type == UpgradeType.EMBERBREAK) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.emberbreak"));
        } else if (type == UpgradeType.STATIC_DISCHARGE) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.static_discharge"));
        } else if (type == UpgradeType.SONIC_BOOM) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.sonic_boom"));
        } else if (type == UpgradeType.CIRCULAR_BOMBARDMENT) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.circular_bombardment"));
        } else if (type == UpgradeType.FROST_NOVA) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.frost_nova"));
        } else if (type == UpgradeType.BURNING_AURA) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.burning_aura"));
        } else if (type == UpgradeType.SPIKE_BURST) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.ability.spike_burst"));
        }
    }
    
    // --- Animation Logic ---
    public void registerControllers(AnimationData data) {
        // A single controller with transition length 0 drives the mask, fed by maskPredicate.
        data.addAnimationController(new AnimationController<>(this, "mask_controller", 0, this::maskPredicate));
    }

    private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
        // The first LivingEntity in the event's extra data is taken as the wearer.
        LivingEntity entity = event.getExtraDataOfType(LivingEntity.class).get(0);
        // Non-player wearers and players without a level stop the controller and clear its cache,
        // so no mask animation is left playing.
        if (entity == null || !(entity instanceof Player player) || player.f_19853_ == null) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        // Animation goes on only when the level's f_46443_ is true. Otherwise the controller
        // stops.
        if (!player.f_19853_.f_46443_) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        // Mask data is read from the head stack, whichever piece this predicate is running for.
        if (headStack == null || headStack.m_41619_() || !(headStack.m_41720_() instanceof FirewormQueenArmorItem)) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        // On a broken set this repeats the onArmorTick reset on the head stack, then stops the
        // controller.
        if (!isWearingFullSet(player)) {
            if (getMaskState(headStack) != 0) {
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
        // A transition window is 10 ticks of animation plus 6 ticks of slack, 16 in total.
        // Example: a toggle at tick 200 plays the one-shot animation through ticks 200 to 215, and
        // the frame at tick 216 settles it.
        long animationDurationTicks = 10L;
        long latencyToleranceTicks = 6L;

        // Inside the window, state 1 plays open_mask once and state 0 plays close once. Any other
        // state adds nothing to the builder.
        if (isTransitioning && (currentTick - transitionTick < animationDurationTicks + latencyToleranceTicks)) {
            if (maskState == 1) {
                builder.addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            } else if (maskState == 0) {
                builder.addAnimation("close", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            }
        } else if (isTransitioning && (currentTick - transitionTick >= animationDurationTicks + latencyToleranceTicks)) {
            setTransitioning(headStack, false);
            if (maskState == 1) {
                builder.addAnimation("open_pose", ILoopType.EDefaultLoopTypes.LOOP);
            } else {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
        } else {
            // With no transition running, only an open mask (state 1) has a looping pose, and
            // state 0 needs no animation.
            if (maskState == 1) {
                builder.addAnimation("open_pose", ILoopType.EDefaultLoopTypes.LOOP);
            } else {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
        }

        // The filled builder is handed to the controller, and CONTINUE keeps it running.
        event.getController().setAnimation(builder);
        return PlayState.CONTINUE;
    }

    /**
     * Each of the four armor slots must hold a stack of this class, tested with instanceof. Null
     * stacks and stacks failing m_41619_ fail the check.
     */
    private boolean isWearingFullSet(Player player) {
        if (player == null) return false;
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);

        return head != null && !head.m_41619_() && head.m_41720_() instanceof FirewormQueenArmorItem &&
               chest != null && !chest.m_41619_() && chest.m_41720_() instanceof FirewormQueenArmorItem &&
               legs != null && !legs.m_41619_() && legs.m_41720_() instanceof FirewormQueenArmorItem &&
               feet != null && !feet.m_41619_() && feet.m_41720_() instanceof FirewormQueenArmorItem;
    }

    /**
     * State 1 selects the open animations and 0 the closed ones. A null stack, or one failing
     * m_41619_, reads as 0.
     */
    public int getMaskState(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return 0;
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("MaskState");
    }

    /**
     * All three keys are written together so that the state, the tick the transition began and the
     * transition flag stay consistent for maskPredicate and toggleMask.
     */
    public void setMaskState(ItemStack stack, int newState, long transitionTick, boolean transitioning) {
        if (stack == null || stack.m_41619_()) return;
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("MaskState", newState);
        tag.m_128356_("TransitionTick", transitionTick);
        tag.m_128379_("IsTransitioning", transitioning);
        stack.m_41751_(tag);
    }

    public long getTransitionTick(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return 0;
        CompoundTag tag = stack.m_41784_();
        return tag.m_128454_("TransitionTick");
    }

    public boolean isTransitioning(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        CompoundTag tag = stack.m_41784_();
        return tag.m_128471_("IsTransitioning");
    }

    /**
     * Only the flag changes, and MaskState and TransitionTick are left untouched. maskPredicate
     * uses this to end a transition.
     */
    public void setTransitioning(ItemStack stack, boolean transitioning) {
        if (stack == null || stack.m_41619_()) return;
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_("IsTransitioning", transitioning);
        stack.m_41751_(tag);
    }

    public AnimationFactory getFactory() {
        return factory;
    }

    /**
     * Flight is allowed only for players wearing the full set, whichever piece is asked.
     */
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        if (entity instanceof Player player) {
            return isWearingFullSet(player);
        }
        return false;
    }

    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Every 200 flight ticks (0, 200, 400 and so on), and only when f_46443_ is false,
        // m_41622_ is called with 1 on this stack, passing a callback that calls m_21166_ on the
        // entity. The method returns true on every call.
        if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
            stack.m_41622_(1, entity, (e) -> e.m_21166_(this.m_40402_()));
        }
        return true;
    }

    public void toggleMask(Player player) {
        if (player == null || !isWearingFullSet(player)) {
            return;
        }

        long currentTick = player.f_19797_;
        // Cooldown example: with lastActivationTick at 100, a call at tick 115 (gap 15, under 20)
        // is ignored and one at tick 120 goes through. If the current tick is below the stored
        // one, the first test fails and the call is allowed.
        if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) {
            return;
        }

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        if (headStack == null || headStack.m_41619_()) return;

        // A toggle is also refused within 10 ticks of the stored TransitionTick while the flag is
        // set. That is shorter than the 16-tick window maskPredicate uses.
        if (isTransitioning(headStack) && currentTick >= getTransitionTick(headStack) && (currentTick - getTransitionTick(headStack) < 10L)) {
            return;
        }

        int currentState = getMaskState(headStack);
        // State 0 flips to 1, and any other value flips to 0.
        int newState = (currentState == 0 ? 1 : 0);
        
        // The new state is stored with the current tick and the flag set, which opens
        // maskPredicate's animation window.
        setMaskState(headStack, newState, currentTick, true);
        lastActivationTick = currentTick;

        // The change goes to the server only when m_5776_ is true, tagged with the helmet's
        // registry name. A null registry name sends nothing.
        if (player.f_19853_.m_5776_()) {
            ResourceLocation armorType = FentaRioModItems.FIREWORM_QUEEN_ARMOR_HELMET.get().getRegistryName();
            if (armorType != null) {
                NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
            }
        }
    }
}
