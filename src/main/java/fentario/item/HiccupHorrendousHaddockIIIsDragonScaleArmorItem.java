/*
 * Armor whose helmet stack carries a two-state mask, stored under "MaskState", "TransitionTick"
 * and "IsTransitioning"; state 1 animates with "open_mask" and state 0 with "close_mask".
 * toggleMask flips the state after its guards, stamps the tick and, when m_5776_ is true, sends a
 * MaskStatePacket with the same values. maskPredicate reads those keys each pass to play a
 * one-shot transition and then hold the open pose. A full four-piece set gates the toggle, elytra
 * flight and a helmet-only effect, and losing the set resets the mask to 0.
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

@SuppressWarnings("removal")
public class HiccupHorrendousHaddockIIIsDragonScaleArmorItem extends GeoArmorItem implements IAnimatable {

    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * A toggle is refused for 20 ticks after the last accepted one: a last activation at 100
     * blocks ticks 100 to 119 and allows 120.
     */
    private static final long COOLDOWN_TICKS = 20;
    /**
     * Held on the item object rather than on a stack, so every stack of this item shares one
     * cooldown, compared against whichever player's f_19797_ calls toggleMask.
     */
    private long lastActivationTick = 0;

    public HiccupHorrendousHaddockIIIsDragonScaleArmorItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Properties properties) {
        super(
                armorMaterial,
                slot, // Slot
                properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR)
        );
        // Register this item on the Forge event bus
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Null, empty or tagless stacks report no color. Otherwise "ArmorColor" counts first, then a
     * "color" entry of type id 99 inside the "display" compound.
     */
    public static boolean hasColor(ItemStack stack) {
        if (stack != null && !stack.m_41619_()) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                if (tag.m_128441_("ArmorColor")) {
                    return true;
                } else {
                    CompoundTag displayTag = stack.m_41737_("display");
                    return displayTag != null && displayTag.m_128425_("color", 99);
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Uses the same precedence as hasColor, with "ArmorColor" winning over the display "color".
     * Every other case, including a null or empty stack, yields 16777215.
     */
    public static int getItemColor(ItemStack stack) {
        if (stack != null && !stack.m_41619_()) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                if (tag.m_128441_("ArmorColor")) {
                    return tag.m_128451_("ArmorColor");
                } else {
                    CompoundTag displayTag = stack.m_41737_("display");
                    if (displayTag != null && displayTag.m_128425_("color", 99)) {
                        return displayTag.m_128451_("color");
                    }
                }
            }
            return 16777215;
        } else {
            return 16777215;
        }
    }

    /**
     * Writes the color under both keys so readers of either agree; null or empty stacks are left
     * alone.
     */
    public static void setColor(ItemStack stack, int color) {
        if (stack != null && !stack.m_41619_()) {
            stack.m_41784_().m_128405_("ArmorColor", color);
            stack.m_41698_("display").m_128405_("color", color);
        }
    }

    /**
     * Removes both keys, after which hasColor is false and getItemColor returns 16777215; a stack
     * without a tag is left untouched.
     */
    public static void clearColor(ItemStack stack) {
        if (stack != null && !stack.m_41619_()) {
            CompoundTag tag = stack.m_41783_();
            if (tag != null) {
                tag.m_128473_("ArmorColor");
                CompoundTag displayTag = stack.m_41737_("display");
                if (displayTag != null) {
                    displayTag.m_128473_("color");
                }
            }
        }
    }

    @Override
    public void onArmorTick(ItemStack stack, Level world, Player player) {
        super.onArmorTick(stack, world, player);

        if (!isWearingFullSet(player)) {
            // The reset is written only when the state is nonzero, so an already closed mask
            // leaves the tag alone on each tick.
            if (getMaskState(stack) != 0) {
                long currentTick = player.f_19797_;
                setMaskState(stack, 0, currentTick, false);
            }
            return;
        }

        if (!world.f_46443_ && stack.m_41720_() == FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET.get()) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        
        String variant = ArmorUpgradeUtil.getTextureVariant(stack);
        if (variant != null && !variant.isEmpty()) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.color", 
                new TranslatableComponent("color.fentario." + variant)));
        }
        
        // Show ability description based on upgrade type
        UpgradeType type = ArmorUpgradeUtil.getType(stack);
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

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "mask_controller", 0, this::maskPredicate));
    }

    /**
     * Stops and clears the cache for non-players, while f_46443_ is false, and when the head slot
     * lacks this armor class, so only the remaining case picks an animation from the helmet's tag.
     */
    private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
        LivingEntity entity = event.getExtraDataOfType(LivingEntity.class).get(0);
        if (entity != null && entity instanceof Player player) {
            if (!player.f_19853_.f_46443_) {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }

            ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
            if (!(headStack.m_41720_() instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem)) {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }

            AnimationBuilder builder = new AnimationBuilder();
            long currentTick = player.f_19797_;
            int maskState = getMaskState(headStack);
            boolean isTransitioning = isTransitioning(headStack);
            long transitionTick = getTransitionTick(headStack);

            long animationDurationTicks = 10;
            long latencyToleranceTicks = 6;

            if (!isWearingFullSet(player)) {
                if (maskState != 0) {
                    setMaskState(headStack, 0, currentTick, false);
                }
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }

            // The window is 10 + 6 = 16 ticks. With TransitionTick 100, ticks below 116 play the
            // one-shot for the current state, and a tick below 100 gives a negative difference
            // that also plays it. From 116 on, the branch below clears IsTransitioning, so later
            // passes take the last branch.
            if (isTransitioning && (currentTick - transitionTick < (animationDurationTicks + latencyToleranceTicks))) {
                if (maskState == 1) {
                    builder.addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
                } else if (maskState == 0) {
                    builder.addAnimation("close_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
                }
            } else if (isTransitioning && (currentTick - transitionTick >= (animationDurationTicks + latencyToleranceTicks))) {
                setTransitioning(headStack, false);
                event.getController().clearAnimationCache();
                // After the window, an open mask settles into the looping pose and a closed one
                // stops the controller.
                if (maskState == 1) {
                    builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
                } else {
                    return PlayState.STOP;
                }
            } else {
                if (maskState == 1) {
                    builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
                } else {
                    event.getController().clearAnimationCache();
                    return PlayState.STOP;
                }
            }

            event.getController().setAnimation(builder);
            return PlayState.CONTINUE;
        } else {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }
    }

    /**
     * Checks the four armor slots with instanceof, so a stack whose item is this class or a
     * subclass fills a slot.
     */
    private boolean isWearingFullSet(Player player) {
        return player.m_6844_(EquipmentSlot.HEAD).m_41720_() instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem &&
                player.m_6844_(EquipmentSlot.CHEST).m_41720_() instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem &&
                player.m_6844_(EquipmentSlot.LEGS).m_41720_() instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem &&
                player.m_6844_(EquipmentSlot.FEET).m_41720_() instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem;
    }

    public int getMaskState(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("MaskState");
    }

    /**
     * Writes all three mask keys in one call; callers pass the current tick as the transition
     * start.
     */
    public void setMaskState(ItemStack stack, int newState, long transitionTick, boolean isTransitioning) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("MaskState", newState);
        tag.m_128356_("TransitionTick", transitionTick);
        tag.m_128379_("IsTransitioning", isTransitioning);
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
     * Changes only IsTransitioning, leaving the state and start tick as they were.
     */
    public void setTransitioning(ItemStack stack, boolean isTransitioning) {
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_("IsTransitioning", isTransitioning);
        stack.m_41751_(tag);
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // Flight is allowed only for players wearing the full set; any other entity is refused.
        if (entity instanceof Player) {
            Player player = (Player) entity;
            return isWearingFullSet(player);
        }
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Runs m_41622_ with 1 at each multiple of 200 flight ticks, ten times less often than the
        // 20 used by HiccupArmorItem.
        if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
            stack.m_41622_(1, entity, e -> e.m_21166_(m_40402_()));
        }
        return true;
    }

    /**
     * The guards run in order: full set, shared cooldown, then a transition younger than 10 ticks.
     * A refused call changes nothing.
     */
    public void toggleMask(Player player) {
        if (!isWearingFullSet(player)) {
            return;
        }

        long currentTick = player.f_19797_;
        // The cooldown applies only when the tick is not below lastActivationTick. With a last
        // activation of 500 and a player at tick 40, the cooldown is skipped.
        if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) {
            return;
        }

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        // Allow a new transition only if the current animation has had enough time to complete
        if (isTransitioning(headStack) && currentTick >= getTransitionTick(headStack) && (currentTick - getTransitionTick(headStack)) < 10) {
            return;
        }

        int currentState = getMaskState(headStack);
        // 0 becomes 1 and any other value becomes 0, e.g. a stored 2 toggles to 0. The 10-tick
        // window above matches animationDurationTicks in maskPredicate, without its 6-tick
        // tolerance.
        int newState = currentState == 0 ? 1 : 0;
        setMaskState(headStack, newState, currentTick, true);
        // Recorded only after the state is written, so refused calls never restart the cooldown.
        lastActivationTick = currentTick;

        // When m_5776_ is true, the packet carries the values just written locally, plus the
        // player's m_142081_ and the helmet's registry name, so the receiver can apply the same
        // state.
        if (player.f_19853_.m_5776_()) {
            ResourceLocation armorType = FentaRioModItems.HICCUP_HORRENDOUS_HADDOCK_II_IS_DRAGON_SCALE_ARMOR_HELMET.get().getRegistryName();
            NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
        }
    }
}
