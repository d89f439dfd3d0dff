/*
 * Defines animated armor whose helmet mask opens and closes, tracked in the head stack's tag keys
 * MaskState, TransitionTick and IsTransitioning. toggleMask flips the state and sends every
 * accepted toggle to the server. maskPredicate plays a transition, a pose or nothing from those
 * keys, and when a transition ends or the set is broken it reports the settled state through
 * MaskStatePacket. A second controller loops an idle animation unconditionally. None of the
 * helpers checks for null, so callers must pass non-null stacks and players.
 */
package fentario.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModTabs;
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

public class FishlegsIngermanDragonScaleArmorConcityItem extends GeoArmorItem implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    private static final long COOLDOWN_TICKS = 20L; // 1 second (20 ticks) cooldown
    /**
     * Tick of the last accepted toggle, held on the item object. It is shared by all stacks and
     * players that go through this instance.
     */
    private long lastActivationTick = 0L;

    public FishlegsIngermanDragonScaleArmorConcityItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Item.Properties properties) {
        // The armor tab is added to the properties before the superclass gets them, and the
        // instance then registers itself on the Forge event bus.
        super(armorMaterial, slot, properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void onArmorTick(ItemStack stack, Level world, Player player) {
        // The superclass handling runs first, then the set check.
        super.onArmorTick(stack, world, player);
        // When the set is broken, a non-zero mask on this stack is reset to 0. Where f_46443_ is
        // true, the reset is also sent to the server with the transition flag false.
        if (!isWearingFullSet(player)) {
            if (getMaskState(stack) != 0) {
                long currentTick = player.f_19797_;
                setMaskState(stack, 0, currentTick, false);
                if (world.f_46443_) {
                    ResourceLocation armorType = FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get().getRegistryName();
                    NetworkHandler.sendToServer(new MaskStatePacket(0, player.m_142081_(), false, currentTick, armorType));
                }
            }
            return;
        }

        // Only the helmet stack grants the effect, and only when f_46443_ is false, so it is
        // applied once per tick rather than once per piece. The 200 ticks at amplifier 0 are
        // renewed while the set is worn.
        if (!world.f_46443_ && stack.m_41720_() == FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get()) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
        }
    }

    public void registerControllers(AnimationData data) {
        // Two controllers run independently. The idle one always continues, while the mask one may
        // stop or play a transition.
        data.addAnimationController(new AnimationController<>(this, "idle_controller", 0, this::idlePredicate));
        data.addAnimationController(new AnimationController<>(this, "mask_controller", 0, this::maskPredicate));
    }

    private <E extends IAnimatable> PlayState idlePredicate(AnimationEvent<E> event) {
        // The idle animation is set unconditionally and the controller never stops.
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        return PlayState.CONTINUE;
    }

    private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
        // The wearer is the first LivingEntity in the event's extra data, and anything other than
        // a Player stops the mask controller.
        LivingEntity entity = event.getExtraDataOfType(LivingEntity.class).get(0);
        if (entity == null || !(entity instanceof Player player)) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        // Mask data comes from the head stack. A helmet of another type stops the controller
        // before any tag is read.
        if (!(headStack.m_41720_() instanceof FishlegsIngermanDragonScaleArmorConcityItem)) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        AnimationBuilder builder = new AnimationBuilder();
        long currentTick = player.f_19797_;
        int maskState = getMaskState(headStack);
        boolean isTransitioning = isTransitioning(headStack);
        long transitionTick = getTransitionTick(headStack);
        long animationDurationTicks = 10L; // Duration of open/close animations
        long latencyToleranceTicks = 6L; // 300ms tolerance (6 ticks) for network latency

        // This set check runs after the tag values are read. A broken set resets a non-zero mask
        // to 0 and, when m_5776_ is true, reports the reset to the server before the controller
        // stops.
        if (!isWearingFullSet(player)) {
            if (maskState != 0) {
                setMaskState(headStack, 0, currentTick, false);
                if (player.f_19853_.m_5776_()) {
                    ResourceLocation armorType = FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get().getRegistryName();
                    NetworkHandler.sendToServer(new MaskStatePacket(0, player.m_142081_(), false, currentTick, armorType));
                }
            }
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        // Window example: after a toggle at tick 300, ticks 300 to 315 play open_mask or
        // close_mask once (10 + 6 = 16 ticks), and a frame at tick 316 or later settles the
        // transition.
        if (isTransitioning && (currentTick - transitionTick < animationDurationTicks + latencyToleranceTicks)) {
            // Play transition animation
            if (maskState == 1) {
                builder.addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            } else if (maskState == 0) {
                builder.addAnimation("close_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            }
        } else if (isTransitioning && (currentTick - transitionTick >= animationDurationTicks + latencyToleranceTicks)) {
            // Transition complete, play pose animation
            setTransitioning(headStack, false);
            // The settled state is reported with the transition flag false when m_5776_ is true.
            if (player.f_19853_.m_5776_()) {
                ResourceLocation armorType = FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get().getRegistryName();
                NetworkHandler.sendToServer(new MaskStatePacket(maskState, player.m_142081_(), false, currentTick, armorType));
            }
            // The cache is cleared on both outcomes here. An open mask then loops open_mask_pose,
            // and a closed one stops.
            event.getController().clearAnimationCache();
            if (maskState == 1) {
                builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
            } else {
                return PlayState.STOP;
            }
        } else {
            // Not transitioning, play pose based on mask state
            if (maskState == 1) {
                builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
            } else {
                // A settled, closed mask has no pose, so the controller stops.
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
        }

        // CONTINUE keeps this controller running with the builder chosen above.
        event.getController().setAnimation(builder);
        return PlayState.CONTINUE;
    }

    private boolean isWearingFullSet(Player player) {
        // Each of the four slots must hold an instance of this class. m_41720_ is called directly
        // on each slot stack, so those stacks must be non-null.
        return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof FishlegsIngermanDragonScaleArmorConcityItem &&
               player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof FishlegsIngermanDragonScaleArmorConcityItem &&
               player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof FishlegsIngermanDragonScaleArmorConcityItem &&
               player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof FishlegsIngermanDragonScaleArmorConcityItem;
    }

    public int getMaskState(ItemStack stack) {
        // The stack must be non-null. State 1 selects the open animations and 0 the closed ones.
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("MaskState");
    }

    public void setMaskState(ItemStack stack, int newState, long transitionTick, boolean transitioning) {
        // The three keys are written together so that the state, the start tick and the flag
        // describe the same transition.
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("MaskState", newState);
        tag.m_128356_("TransitionTick", transitionTick);
        tag.m_128379_("IsTransitioning", transitioning);
        stack.m_41751_(tag);
    }

    public long getTransitionTick(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128454_("TransitionTick");
    }

    public boolean isTransitioning(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128471_("IsTransitioning");
    }

    /**
     * Only the flag changes. maskPredicate calls this once the 16-tick window has passed.
     */
    public void setTransitioning(ItemStack stack, boolean transitioning) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_("IsTransitioning", transitioning);
        stack.m_41751_(tag);
    }

    public AnimationFactory getFactory() {
        return factory;
    }

    /**
     * Flight is allowed only for players wearing the complete set.
     */
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        if (entity instanceof Player player) {
            return isWearingFullSet(player);
        }
        return false;
    }

    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Every 200 flight ticks, counting tick 0, and only when f_46443_ is false, m_41622_ is
        // called with 1 on the stack along with a callback that calls m_21166_. The method returns
        // true on every call.
        if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
            stack.m_41622_(1, entity, (e) -> e.m_21166_(this.m_40402_()));
        }
        return true;
    }

    public void toggleMask(Player player) {
        if (!isWearingFullSet(player)) return;

        long currentTick = player.f_19797_;
        // Cooldown example: a call 5 ticks after the last accepted toggle (gap 5, under 20)
        // returns early. If the current tick is below lastActivationTick, the check is skipped.
        if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) return;

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        // A transition that began less than 10 ticks ago also blocks the toggle.
        if (isTransitioning(headStack) && currentTick >= getTransitionTick(headStack) && (currentTick - getTransitionTick(headStack) < 10L)) return;

        int currentState = getMaskState(headStack);
        // State 0 becomes 1, and any other value becomes 0.
        int newState = currentState == 0 ? 1 : 0;
        // The state is stored with the flag set, which opens maskPredicate's 16-tick animation
        // window.
        setMaskState(headStack, newState, currentTick, true);
        lastActivationTick = currentTick;

        ResourceLocation armorType = FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_CONCITY_HELMET.get().getRegistryName();
        // The packet is sent without an m_5776_ check. It carries the new state, the player's
        // m_142081_ value, the transition flag, the tick and the helmet's registry name.
        NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
    }
}
