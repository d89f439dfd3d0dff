/*
 * Keeps an openable mask for an armor set, with its state stored in a stack's NBT under MaskState,
 * TransitionTick and IsTransitioning. toggleMask flips the state on request, stamps the
 * transition's start tick and sends a MaskStatePacket through NetworkHandler. maskPredicate reads
 * the same keys on every animation update and either plays open_mask or close_mask once, holds
 * open_mask_pose, or stops. Both paths require a ValkasSuitItem in all four armor slots, and
 * maskPredicate forces the mask back to 0 when that check fails. Within this class, only the head
 * stack's tag is read or written.
 */
package fentario.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.ItemStack;

import fentario.init.FentaRioModItems;
import fentario.network.animation.MaskStatePacket;
import fentario.network.animation.NetworkHandler;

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

public class ValkasSuitItem extends GeoArmorItem implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * This field lives on the item object rather than on a stack, so every toggleMask call on this
     * instance shares one last-activation tick.
     */
    private long lastActivationTick = 0;
    /**
     * Sets the minimum gap between toggles in ticks; after a toggle at tick 100, calls from tick
     * 100 to 119 are ignored and tick 120 passes.
     */
    private static final long COOLDOWN_TICKS = 20;

    public ValkasSuitItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Properties properties) {
        super(armorMaterial, slot, properties);
    }

    public void toggleMask(Player player) {
        if (!isWearingFullSet(player)) return;
        long currentTick = player.f_19797_;
        // Only a tick at or after the stored one can be throttled; if f_19797_ is lower than
        // lastActivationTick, the toggle goes through.
        if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) return;

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        // The toggle is also refused for 10 ticks after the head stack's own transition starts, so
        // a transition stamped at 200 blocks it until 210. This matches animationDurationTicks in
        // maskPredicate but not its extra 6-tick tolerance.
        if (isTransitioning(headStack) && currentTick >= getTransitionTick(headStack) && (currentTick - getTransitionTick(headStack) < 10)) return;

        int currentState = getMaskState(headStack);
        // Any stored value other than 0 becomes 0, so a toggle always leaves the state at 0 or 1.
        int newState = (currentState == 0) ? 1 : 0;
        // The local stack is written before the packet, so maskPredicate sees the transition on
        // its next call without depending on the packet.
        setMaskState(headStack, newState, currentTick, true);
        lastActivationTick = currentTick;

        ResourceLocation armorType = FentaRioModItems.VALKAS_SUIT_HELMET.get().getRegistryName();
        // The packet carries the new state, the player's m_142081_ value, the transitioning flag,
        // the start tick and the helmet's registry name as the armor type.
        NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
    }

    public long getTransitionTick(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128454_("TransitionTick");
    }

    public boolean isTransitioning(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128471_("IsTransitioning");
    }

    public void setTransitioning(ItemStack stack, boolean isTransitioning) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_("IsTransitioning", isTransitioning);
        stack.m_41751_(tag);
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "mask_controller", 0, this::maskPredicate));
    }

    /**
     * Every case that ends with no animation clears the controller's cache and returns STOP; only
     * a running clip or the open pose returns CONTINUE.
     */
    private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
        LivingEntity entity = event.getExtraDataOfType(LivingEntity.class).get(0);
        if (entity == null || !(entity instanceof Player)) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        Player player = (Player) entity;
        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        // The head slot must hold this item type before its tag is read as mask state.
        if (!(headStack.m_41720_() instanceof ValkasSuitItem)) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        AnimationBuilder builder = new AnimationBuilder();
        long currentTick = player.f_19797_;
        int maskState = getMaskState(headStack);
        boolean isTransitioning = isTransitioning(headStack);
        long transitionTick = getTransitionTick(headStack);
        // A transition counts as running for 10 + 6 = 16 ticks after TransitionTick, which is the
        // clip length plus latencyToleranceTicks.
        long animationDurationTicks = 10;
        long latencyToleranceTicks = 6;

        // Removing any piece while the mask is open resets it to 0 with transitioning false, so no
        // close clip plays. The packet is sent only when f_19853_.m_5776_() is true.
        if (!isWearingFullSet(player)) {
            if (maskState != 0) {
                setMaskState(headStack, 0, currentTick, false);
                if (player.f_19853_.m_5776_()) {
                    ResourceLocation armorType = FentaRioModItems.VALKAS_SUIT_HELMET.get().getRegistryName();
                    NetworkHandler.sendToServer(new MaskStatePacket(0, player.m_142081_(), false, currentTick, armorType));
                }
            }
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        // With TransitionTick 200, the one-shot clip is requested through tick 215. A maskState
        // other than 0 or 1 leaves the builder empty.
        if (isTransitioning && (currentTick - transitionTick) < (animationDurationTicks + latencyToleranceTicks)) {
            if (maskState == 1) {
                builder.addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            } else if (maskState == 0) {
                builder.addAnimation("close_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            }
        } else if (isTransitioning && (currentTick - transitionTick) >= (animationDurationTicks + latencyToleranceTicks)) {
            setTransitioning(headStack, false);
            if (player.f_19853_.m_5776_()) {
                ResourceLocation armorType = FentaRioModItems.VALKAS_SUIT_HELMET.get().getRegistryName();
                NetworkHandler.sendToServer(new MaskStatePacket(maskState, player.m_142081_(), false, currentTick, armorType));
            }
            event.getController().clearAnimationCache();
            if (maskState == 1) {
                builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
            } else {
                return PlayState.STOP;
            }
        } else {
            // With no transition pending, only an open mask has a pose to hold.
            if (maskState == 1) {
                builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
            } else {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
        }

        event.getController().setAnimation(builder);
        return PlayState.CONTINUE;
    }

    /**
     * Any ValkasSuitItem counts in each slot, so the pieces need only share this class, not an
     * armor material.
     */
    private boolean isWearingFullSet(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof ValkasSuitItem &&
               player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof ValkasSuitItem &&
               player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof ValkasSuitItem &&
               player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof ValkasSuitItem;
    }

    public int getMaskState(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("MaskState");
    }

    /**
     * All three keys are written together so the state, its start tick and the flag stay in step;
     * passing false for transitioning skips the open or close clip.
     */
    public void setMaskState(ItemStack stack, int state, long startTime, boolean transitioning) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("MaskState", state);
        tag.m_128356_("TransitionTick", startTime);
        tag.m_128379_("IsTransitioning", transitioning);
        stack.m_41751_(tag);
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
