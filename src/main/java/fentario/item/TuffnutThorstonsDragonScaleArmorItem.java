/*
 * Defines a GeckoLib-animated armor piece whose full four-slot set gives a server-side effect
 * through the helmet, allows elytra-style flight, and carries a helmet mask that opens and closes.
 * Mask data lives in the helmet stack's NBT as MaskState, TransitionTick and IsTransitioning.
 * toggleMask writes these keys and sends a MaskStatePacket to the server, and the client-side
 * maskPredicate reads them each frame to pick a one-shot open or close animation or the held open
 * pose. Both onArmorTick and maskPredicate force the mask closed, with no transition, once the set
 * is incomplete. Dye color is stored twice, under ArmorColor and display.color, and the tooltip
 * shows a texture variant or a dyed line plus any upgrade ability.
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

public class TuffnutThorstonsDragonScaleArmorItem extends GeoArmorItem implements IAnimatable {
    /**
     * Holds the GeckoLib animation state for the two controllers registered below; getFactory
     * returns this same instance.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    private static final long COOLDOWN_TICKS = 20L; // 1 second cooldown between activations
    /**
     * Tick of the last accepted toggleMask call, compared with the player's tick counter for the
     * 20-tick cooldown; because it starts at 0, a first toggle made while the player's tick count
     * is below 20 is rejected.
     */
    private long lastActivationTick = 0;

    public TuffnutThorstonsDragonScaleArmorItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Item.Properties properties) {
        // Puts the item in the mod's armor tab before the properties reach the superclass.
        super(armorMaterial, slot, properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        // Register on the Forge event bus
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        // Fetches the GeckoLib renderer registered for this class for the wearing entity, takes
        // stats from the default humanoid model, limits it to the requested slot and binds it to
        // the stack being drawn.
        consumer.accept(new IItemRenderProperties() {
            @OnlyIn(Dist.CLIENT)
            @Override
            public HumanoidModel<?> getArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> _default) {
                return GeoArmorRenderer.getRenderer(TuffnutThorstonsDragonScaleArmorItem.class, entityLiving).applyEntityStats(_default).applySlot(armorSlot).setCurrentItem(entityLiving, itemStack, armorSlot);
            }
        });
    }

    /**
     * True when the stack has a top-level ArmorColor key, or else a display sub-tag whose color
     * entry passes the type check with 99; null, empty or tagless stacks report false.
     */
    public static boolean hasColor(ItemStack stack) {
        if (stack != null && !stack.m_41619_()) {
            CompoundTag compoundnbt = stack.m_41783_();
            if (compoundnbt != null) {
                if (compoundnbt.m_128441_("ArmorColor")) {
                    return true;
                } else {
                    CompoundTag compoundnbt1 = stack.m_41737_("display");
                    return compoundnbt1 != null && compoundnbt1.m_128425_("color", 99);
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * ArmorColor wins over display.color when both exist, e.g. ArmorColor 255 with display.color
     * 100 yields 255; with neither present, or for a null or empty stack, the fixed default
     * 16777215 is returned.
     */
    public static int getItemColor(ItemStack stack) {
        if (stack != null && !stack.m_41619_()) {
            CompoundTag compoundnbt = stack.m_41783_();
            if (compoundnbt != null) {
                if (compoundnbt.m_128441_("ArmorColor")) {
                    return compoundnbt.m_128451_("ArmorColor");
                }

                CompoundTag compoundnbt1 = stack.m_41737_("display");
                if (compoundnbt1 != null && compoundnbt1.m_128425_("color", 99)) {
                    return compoundnbt1.m_128451_("color");
                }
            }

            return 16777215;
        } else {
            return 16777215;
        }
    }

    /**
     * Writes the same value to ArmorColor and display.color so hasColor and getItemColor agree
     * whichever key they find first; the display sub-tag is created if absent, and null or empty
     * stacks are left untouched.
     */
    public static void setColor(ItemStack stack, int color) {
        if (stack != null && !stack.m_41619_()) {
            stack.m_41784_().m_128405_("ArmorColor", color);
            CompoundTag compoundnbt = stack.m_41698_("display");
            compoundnbt.m_128405_("color", color);
        }
    }

    /**
     * Removes both color keys; a stack with no tag at all is left as is, so no empty tag is
     * created.
     */
    public static void clearColor(ItemStack stack) {
        if (stack != null && !stack.m_41619_()) {
            CompoundTag compoundnbt = stack.m_41783_();
            if (compoundnbt != null) {
                compoundnbt.m_128473_("ArmorColor");
                CompoundTag compoundnbt1 = stack.m_41737_("display");
                if (compoundnbt1 != null) {
                    compoundnbt1.m_128473_("color");
                }
            }
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        // Add texture variant info first (before dyed status)
        String variant = ArmorUpgradeUtil.getTextureVariant(stack);
        // A non-empty texture variant replaces the dyed line, so at most one of the two is shown;
        // a null or empty variant falls through to the hasColor check.
        if (variant != null && !variant.isEmpty()) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.color", 
                new TranslatableComponent("color.fentario." + variant)));
        } else if (hasColor(stack)) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.dyed"));
        }
        // Add upgrade tooltips if applicable
        UpgradeType type = ArmorUpgradeUtil.getType(stack);
        // Each upgrade type maps to one ability tooltip key; a null type or any type not listed
        // adds no line.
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

    /**
     * Runs for each worn piece every tick, so in an incomplete set each piece closes the mask
     * stored in its own stack, and only the helmet's call applies the set effect.
     */
    @Override
    public void onArmorTick(ItemStack stack, Level world, Player player) {
        super.onArmorTick(stack, world, player);
        
        // Check if wearing full set
        if (!isWearingFullSet(player)) {
            // If not wearing full set, close mask if it's open
            if (getMaskState(stack) != 0) {
                long currentTick = player.f_19797_;
                // Close the mask without playing the transition
                setMaskState(stack, 0, currentTick, false);
            }
            // Returning here keeps the set effect from being applied while any slot lacks this
            // armor.
            return;
        }

        // Apply the full-set effect, driven by the helmet only, on the server side
        if (!world.f_46443_ && stack.m_41720_() == FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET.get()) {
            // Reapplied on every server tick with a 200-tick duration, amplifier 0 and all three
            // flags false, so it lasts while the set is worn and runs out within 200 ticks of
            // removing a piece.
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
        }

    }

    /**
     * The two controllers run side by side, each with a transition length of 0, so the idle loop
     * keeps playing while the mask controller plays or stops on its own.
     */
    @Override
    public void registerControllers(AnimationData data) {
        // Controller for the looping idle animation
        data.addAnimationController(new AnimationController(this, "idle_controller", 0, this::idlePredicate));
        // Controller for one-time mask open/close animations and the open mask pose
        data.addAnimationController(new AnimationController(this, "mask_controller", 0, this::maskPredicate));
    }

    // Idle animation - always looping
    private <E extends IAnimatable> PlayState idlePredicate(AnimationEvent<E> event) {
        // A looping idle builder is set every frame and the predicate has no stop condition.
        event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));
        return PlayState.CONTINUE;
    }

    // Mask animation controller - handles one-time mask open/close animations (priority), and open mask pose when active
    private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
        // Client-side only
        List<LivingEntity> extraData = event.getExtraDataOfType(LivingEntity.class);
        // Without an entity in the extra data there is no wearer to read, so the controller stops
        // and drops its cached animation; each early exit below does the same.
        if (extraData.isEmpty()) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        LivingEntity entity = extraData.get(0);
        // A non-player wearer stops the controller, since the mask state and tick count are taken
        // from a player.
        if (entity == null || !(entity instanceof Player player)) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        if (player.f_19853_ == null) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        // Only a client-side level goes on; on a server level the controller is stopped.
        if (!player.f_19853_.f_46443_) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        // Mask state is always read from the helmet slot, regardless of which armor piece is being
        // animated.
        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        if (headStack == null || headStack.m_41619_() || !(headStack.m_41720_() instanceof TuffnutThorstonsDragonScaleArmorItem)) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        // Mirrors onArmorTick on the client: an incomplete set closes the mask in the helmet's NBT
        // with no transition before stopping.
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
        // These values come from the helmet's NBT as written by toggleMask, setMaskState or
        // setTransitioning.
        boolean isTransitioning = isTransitioning(headStack);
        long transitionTick = getTransitionTick(headStack);
        // Use exact animation duration matching (500ms = 10 ticks at 20 ticks/sec)
        long animationDurationTicks = 10; // 500ms = 10 ticks
        // The one-shot window is 10 + 6 = 16 ticks; e.g. a toggle stamped at tick 100 plays its
        // animation while the player's tick is 100 through 115.
        long latencyToleranceTicks = 6; // ~300ms tolerance for latency

        // PRIORITY 1: Transition still within its window - play the one-time animation
        if (isTransitioning && (currentTick - transitionTick) < (animationDurationTicks + latencyToleranceTicks)) {
            // State 1 plays open_mask once and 0 plays close_mask once; any other value leaves the
            // builder empty.
            if (maskState == 1) {
                builder.addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            } else if (maskState == 0) {
                builder.addAnimation("close_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            }
        }
        // Transition window has passed: clear the flag and settle on the final pose
        else if (isTransitioning && (currentTick - transitionTick) >= (animationDurationTicks + latencyToleranceTicks)) {
            // In that example, from tick 116 the flag is cleared in the helmet NBT so later frames
            // take the last branch; an open mask moves straight to the looping open_mask_pose and
            // a closed one stops.
            setTransitioning(headStack, false);
            if (maskState == 1) {
                builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
            } else {
                // Closed: stop the controller
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
        }
        // Mask is open - play open mask pose (looping animation)
        else {
            // Reached when no transition is flagged: only an open mask keeps an animation.
            if (maskState == 1) {
                builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
            } else {
                // Mask is closed - no animation
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
        }

        // Only the branches that added an animation get here, because the closed cases returned
        // above.
        event.getController().setAnimation(builder);
        return PlayState.CONTINUE;
    }

    /**
     * Check if player is wearing the full set of Tuffnut Thorston's Dragon Scale Armor
     */
    private boolean isWearingFullSet(Player player) {
        if (player == null) {
            return false;
        }
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);

        // All four slots must hold a non-empty stack whose item is an instance of this class; a
        // missing piece or any other item makes the result false.
        return head != null && !head.m_41619_() && head.m_41720_() instanceof TuffnutThorstonsDragonScaleArmorItem
                && chest != null && !chest.m_41619_() && chest.m_41720_() instanceof TuffnutThorstonsDragonScaleArmorItem
                && legs != null && !legs.m_41619_() && legs.m_41720_() instanceof TuffnutThorstonsDragonScaleArmorItem
                && feet != null && !feet.m_41619_() && feet.m_41720_() instanceof TuffnutThorstonsDragonScaleArmorItem;
    }

    /**
     * Get the mask state from ItemStack NBT (0 = closed, 1 = open)
     */
    public int getMaskState(ItemStack stack) {
        // Null or empty stacks read as closed (0), and a stack without a MaskState key also reads
        // 0, the default for a missing int.
        if (stack == null || stack.m_41619_()) {
            return 0;
        }
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("MaskState");
    }

    /**
     * Set the mask state and transition tick
     */
    public void setMaskState(ItemStack stack, int newState, long transitionTick, boolean transitioning) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        // All three keys are written together so a new state and its start tick always match, and
        // the tag is then set back on the stack.
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("MaskState", newState);
        tag.m_128356_("TransitionTick", transitionTick);
        tag.m_128379_("IsTransitioning", transitioning);
        stack.m_41751_(tag);
    }

    /**
     * Get the transition tick
     */
    public long getTransitionTick(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return 0;
        }
        CompoundTag tag = stack.m_41784_();
        return tag.m_128454_("TransitionTick");
    }

    /**
     * Check if mask is currently transitioning
     */
    public boolean isTransitioning(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return false;
        }
        CompoundTag tag = stack.m_41784_();
        // A missing flag reads false, so a helmet that has never been toggled counts as settled.
        return tag.m_128471_("IsTransitioning");
    }

    /**
     * Set transitioning flag
     */
    public void setTransitioning(ItemStack stack, boolean transitioning) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        CompoundTag tag = stack.m_41784_();
        // Only the flag changes; MaskState and TransitionTick keep their values, so the final pose
        // still follows the stored state.
        tag.m_128379_("IsTransitioning", transitioning);
        stack.m_41751_(tag);
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    /**
     * Allow elytra flight when wearing full set
     */
    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // Flight is allowed only for a player wearing all four pieces; any other entity gets
        // false.
        if (entity instanceof Player player) {
            return isWearingFullSet(player);
        }
        return false;
    }

    /**
     * Called every tick while elytra flying is active
     */
    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Damage the item by one point every 200 ticks of flight, server side only
        if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
            // Whenever flightTicks is a multiple of 200 the stack loses one durability point; if
            // it breaks, the callback broadcasts the break for this armor's slot.
            stack.m_41622_(1, entity, (e) -> {
                e.m_21166_(this.m_40402_());
            });
        }
        // Flight goes on whatever durability is left.
        return true; // Return true to continue flight
    }

    /**
     * Toggle mask state
     */
    public void toggleMask(Player player) {
        // Without the full set the call does nothing, so the mask can't be toggled on a partial
        // set.
        if (player == null || !isWearingFullSet(player)) {
            return;
        }

        // The cooldown applies only when the tick has not dropped below lastActivationTick: e.g.
        // last accepted at 100, a call at 110 gives 10 < 20 and is dropped, a call at 120
        // proceeds, and a call at 50 skips the check.
        long currentTick = player.f_19797_;

        // Cooldown check - prevent spamming
        if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) {
            return;
        }

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        if (headStack == null || headStack.m_41619_()) {
            return;
        }

        // Ignore input while the mask animation is still playing
        boolean isTransitioning = isTransitioning(headStack);
        if (isTransitioning) {
            long transitionTick = getTransitionTick(headStack);
            long animationDurationTicks = 10; // Exact animation duration: 500ms = 10 ticks
            // Within 10 ticks of the stamped tick the toggle is ignored; after that a flag that is
            // still set does not block a new toggle, though the cooldown above is still checked
            // separately.
            if (currentTick >= transitionTick && (currentTick - transitionTick) < animationDurationTicks) {
                return; // Already transitioning, ignore input
            }
        }

        // Toggle mask state: 0 = closed, 1 = open
        int currentState = getMaskState(headStack);
        // 0 becomes 1 and any other stored value becomes 0.
        int newState = (currentState == 0) ? 1 : 0;

        // Set transition state
        setMaskState(headStack, newState, currentTick, true);
        // Set only after the state is written, so rejected calls never restart the cooldown.
        lastActivationTick = currentTick;

        // Send packet to server (client-side only)
        if (player.f_19853_.m_5776_()) {
            // On the client the new state is also sent to the server with the player's id, the
            // transitioning flag, the tick and the helmet's registry name; if that name is null
            // nothing is sent, though the local NBT has already changed.
            ResourceLocation armorType = FentaRioModItems.TUFFNUT_THORSTONS_DRAGON_SCALE_ARMOR_HELMET.get().getRegistryName();
            if (armorType != null) {
                NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
            }
        }
    }
}
