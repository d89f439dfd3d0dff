/*
 * Animated armor whose helmet carries a mask that opens and closes, plus static helpers for a
 * stored dye color. Mask data lives in the head stack's tag as MaskState, TransitionTick and
 * IsTransitioning. toggleMask flips the state under a cooldown and, where m_5776_ is true, sends a
 * MaskStatePacket. maskPredicate reads the same keys on each animation frame to pick a one-shot or
 * looping clip. Both onArmorTick and maskPredicate force the mask back to 0 when the four-piece
 * set is broken, and the full set also gates elytra flight.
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
import net.minecraftforge.fml.common.Mod;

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

@Mod.EventBusSubscriber
public class TitanGraveknapperDragonArmourItem extends GeoArmorItem implements IAnimatable {
    /**
     * Created from this instance and returned by getFactory for GeckoLib to hold animation state.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    /**
     * Minimum tick gap between accepted toggles, checked in toggleMask.
     */
    private static final long COOLDOWN_TICKS = 20L; 
    /**
     * Lives on the item object rather than on a stack, so every stack and every player using this
     * item share one cooldown timestamp.
     */
    private long lastActivationTick = 0L;
    
    public TitanGraveknapperDragonArmourItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Properties properties) {
        super(armorMaterial, slot, properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        // Every constructed instance registers itself on the Forge event bus.
        MinecraftForge.EVENT_BUS.register(this); 
    }
    
    /**
     * Check if the ItemStack has a color
     */
    public static boolean hasColor(ItemStack stack) {
        // ArmorColor in the root tag is checked first. Only without it does the display compound's
        // color entry, tested with type code 99 as passed, count.
        if (stack == null || stack.m_41619_()) {
            return false;
        }
        
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return false;
        }
        
        if (tag.m_128441_("ArmorColor")) {
            return true;
        }
        
        CompoundTag display = stack.m_41737_("display");
        return display != null && display.m_128425_("color", 99);
    }
    
    /**
     * Get the color of the ItemStack
     */
    public static int getItemColor(ItemStack stack) {
        // Uses the same precedence as hasColor and falls back to white. A tag with ArmorColor
        // 0x3366CC and display color 0xFF0000 returns 0x3366CC, and an empty or untagged stack
        // returns 0xFFFFFF.
        if (stack == null || stack.m_41619_()) {
            return 0xFFFFFF;
        }
        
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            return 0xFFFFFF;
        }
        
        if (tag.m_128441_("ArmorColor")) {
            return tag.m_128451_("ArmorColor");
        }
        
        CompoundTag display = stack.m_41737_("display");
        return (display != null && display.m_128425_("color", 99)) ? display.m_128451_("color") : 0xFFFFFF;
    }
    
    /**
     * Set the color of the ItemStack
     */
    public static void setColor(ItemStack stack, int color) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        
        // The value is written under both ArmorColor and display.color, so hasColor and
        // getItemColor agree whichever key they find first.
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("ArmorColor", color);
        CompoundTag display = stack.m_41698_("display");
        display.m_128405_("color", color);
    }
    
    /**
     * Reset the color of the ItemStack
     */
    public static void clearColor(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        
        // Removes both keys. A stack with no tag is left alone, and the emptied display compound
        // stays on the stack.
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            tag.m_128473_("ArmorColor");
            CompoundTag display = stack.m_41737_("display");
            if (display != null) {
                display.m_128473_("color");
            }
        }
    }

    @Override
    public void onArmorTick(ItemStack stack, Level world, Player player) {
        // Called with the stack being ticked; any null argument ends the tick with no effect.
        if (player == null || stack == null || world == null) {
            return;
        }
        
        // When the set is broken, the ticked stack is set back to mask state 0 with
        // IsTransitioning false, so no close clip is queued. Stacks already at 0 are not
        // rewritten.
        if (!isWearingFullSet(player)) {
            if (getMaskState(stack) != 0) {
                long currentTick = player.f_19797_; 
                setMaskState(stack, 0, currentTick, false); 
            }
            return;
        }
        
        // The effect is given only through the helmet stack and only when world.f_46443_ is false,
        // so the set applies it once per tick rather than once per piece. It lasts 200 with
        // amplifier 0 and all three flags false.
        if (!world.f_46443_ && stack.m_41720_() == FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get()) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void m_7373_(ItemStack itemstack, Level world, List<Component> list, TooltipFlag flag) {
        super.m_7373_(itemstack, world, list, flag);
        
        // A texture variant from ArmorUpgradeUtil outranks a dye: a stack with both shows only the
        // variant's color line, and a dyed stack without one shows tooltip.fentario.dyed.
        String currentType = ArmorUpgradeUtil.getTextureVariant(itemstack);
        if (currentType != null && !currentType.isEmpty()) {
            list.add(new TranslatableComponent("tooltip.fentario.color", 
                new TranslatableComponent("color.fentario." + currentType)));
        } 
        else if (hasColor(itemstack)) {
            list.add(new TranslatableComponent("tooltip.fentario.dyed"));
        }

        // At most one ability line is added; any other UpgradeType, or none, adds nothing.
        UpgradeType upgradeType = ArmorUpgradeUtil.getType(itemstack);
        if (upgradeType == UpgradeType.EMBERBREAK) {
            list.add(new TranslatableComponent("tooltip.fentario.ability.emberbreak"));
        } else if (upgradeType == UpgradeType.STATIC_DISCHARGE) {
            list.add(new TranslatableComponent("tooltip.fentario.ability.static_discharge"));
        } else if (upgradeType == UpgradeType.SONIC_BOOM) {
            list.add(new TranslatableComponent("tooltip.fentario.ability.sonic_boom"));
        } else if (upgradeType == UpgradeType.CIRCULAR_BOMBARDMENT) {
            list.add(new TranslatableComponent("tooltip.fentario.ability.circular_bombardment"));
        } else if (upgradeType == UpgradeType.FROST_NOVA) {
            list.add(new TranslatableComponent("tooltip.fentario.ability.frost_nova"));
        } else if (upgradeType == UpgradeType.BURNING_AURA) {
            list.add(new TranslatableComponent("tooltip.fentario.ability.burning_aura"));
        } else if (upgradeType == UpgradeType.SPIKE_BURST) {
            list.add(new TranslatableComponent("tooltip.fentario.ability.spike_burst"));
        }
    }

    public void registerControllers(AnimationData data) {
        // A single controller with transition length 0 drives every mask animation through
        // maskPredicate.
        data.addAnimationController(new AnimationController<>(this, "mask_controller", 0, this::maskPredicate));
    }

    private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
        // Uses the first LivingEntity in the event's extra data as the wearer.
        LivingEntity entity = event.getExtraDataOfType(LivingEntity.class).get(0); 
        
        if (entity == null || !(entity instanceof Player player) || player.f_19853_ == null) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }
        
        // Animation runs only where player.f_19853_.f_46443_ is true; elsewhere the controller is
        // cleared and stopped.
        if (!player.f_19853_.f_46443_) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        // Mask state is read from the head slot, so the helmet's tag drives the animation
        // whichever piece is being rendered. Without this class's item there, it stops.
        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        if (headStack == null || headStack.m_41619_() || !(headStack.m_41720_() instanceof TitanGraveknapperDragonArmourItem)) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        if (!isWearingFullSet(player)) {
            // Repeats the reset from onArmorTick on the helmet, so a broken set also closes the
            // mask on this side without animating.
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

        // Clips get 10 ticks plus 6 of tolerance, a 16-tick window. With TransitionTick 100, ticks
        // 100 to 115 play open_mask or close_mask once, and from tick 116 the later branches take
        // over.
        long animationDurationTicks = 10L; 
        long latencyToleranceTicks = 6L;  

        if (isTransitioning && (currentTick - transitionTick) < (animationDurationTicks + latencyToleranceTicks)) {
            if (maskState == 1) {
                builder.addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            } else if (maskState == 0) {
                builder.addAnimation("close_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            }
        } else if (isTransitioning && (currentTick - transitionTick) >= (animationDurationTicks + latencyToleranceTicks)) {
            // Clearing the flag writes the tag back, so later frames go straight to the final
            // branch.
            setTransitioning(headStack, false);
            if (maskState == 1) {
                builder.addAnimation("open", ILoopType.EDefaultLoopTypes.LOOP);
            } else {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
        } else {
            // In the steady state an open mask loops the open clip, and a closed one clears the
            // controller and stops.
            if (maskState == 1) {
                builder.addAnimation("open", ILoopType.EDefaultLoopTypes.LOOP);
            } else {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
        }

        event.getController().setAnimation(builder);
        return PlayState.CONTINUE;
    }

    /**
     * Each of the four slots must hold some item of this class; the pieces are matched only by
     * class.
     */
    private boolean isWearingFullSet(Player player) {
        if (player == null) return false;
        
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);

        return head != null && !head.m_41619_() && head.m_41720_() instanceof TitanGraveknapperDragonArmourItem &&
               chest != null && !chest.m_41619_() && chest.m_41720_() instanceof TitanGraveknapperDragonArmourItem &&
               legs != null && !legs.m_41619_() && legs.m_41720_() instanceof TitanGraveknapperDragonArmourItem &&
               feet != null && !feet.m_41619_() && feet.m_41720_() instanceof TitanGraveknapperDragonArmourItem;
    }

    /**
     * Get the mask state from the ItemStack
     */
    public int getMaskState(ItemStack stack) {
        // A stack without MaskState reads as 0, the same value every reset writes.
        if (stack == null || stack.m_41619_()) {
        	return 0;
        }
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("MaskState");
    }

    /**
     * Set the mask state to ItemStack and update transition details
     */
    public void setMaskState(ItemStack stack, int newState, long transitionTick, boolean isTransitioning) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        // All three keys are written together, so maskPredicate never pairs a new state with an
        // old start tick.
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("MaskState", newState);
        tag.m_128356_("TransitionTick", transitionTick);
        tag.m_128379_("IsTransitioning", isTransitioning);
        stack.m_41751_(tag);
    }

    /**
     * Get the tick when the transition started
     */
    public long getTransitionTick(ItemStack stack) {
        // Returns 0 for an empty stack or for a tag without TransitionTick.
        if (stack == null || stack.m_41619_()) {
        	return 0L;
        }
        CompoundTag tag = stack.m_41784_();
        return tag.m_128454_("TransitionTick");
    }

    /**
     * Check if the mask is currently transitioning
     */
    public boolean isTransitioning(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
        	return false;
        }
        CompoundTag tag = stack.m_41784_();
        return tag.m_128471_("IsTransitioning");
    }

    /**
     * Set the transitioning state 
     */
    public void setTransitioning(ItemStack stack, boolean isTransitioning) {
        // Changes only the flag and leaves MaskState and TransitionTick as they were.
        if (stack == null || stack.m_41619_()) {
            return;
        }
        CompoundTag tag = stack.m_41784_();
        tag.m_128379_("IsTransitioning", isTransitioning);
        stack.m_41751_(tag);
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // Flight is allowed only for a player wearing the full set; other living entities get
        // false.
        if (entity instanceof Player player) {
            return isWearingFullSet(player);
        }
        return false;
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTick) {
        // Where f_46443_ is false, every 200th flight tick costs one durability: flight ticks 0,
        // 200 and 400 each damage the stack, and the ticks in between do not. The callback passes
        // m_40402_() to m_21166_, and true is returned either way.
        if (!entity.f_19853_.f_46443_ && flightTick % 200 == 0) {
            stack.m_41622_(1, entity, e -> e.m_21166_(this.m_40402_()));
        }
        return true;
    }
    
    /**
     * Toggle mask state and send packet to server
     */
    public void toggleMask(Player player) {
        // Nothing toggles unless the full set is worn. This check runs before the cooldown, so a
        // broken set never updates lastActivationTick.
        if (player == null || !isWearingFullSet(player)) {
            return;
        }

        long currentTick = player.f_19797_; 
        // lastActivationTick starts at 0, so no toggle before tick 20. At last 100 and now 115 the
        // difference is 15 and the toggle is ignored. A player whose tick count is below the
        // shared lastActivationTick (after a respawn or dimension change) is not blocked.
        if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) {
            return;
        }

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        // A transition under 10 ticks old also blocks toggling: with TransitionTick 100, ticks 100
        // to 109 are refused even after the cooldown check passes.
        if (headStack == null || headStack.m_41619_() || (isTransitioning(headStack) && currentTick >= getTransitionTick(headStack) && (currentTick - getTransitionTick(headStack)) < 10L)) {
            return;
        }

        int currentState = getMaskState(headStack);
        // Only 0 flips to 1; 1 and any other stored value become 0.
        int newState = (currentState == 0) ? 1 : 0;

        // The local tag changes before anything is sent, and the timestamp is stored only for a
        // toggle that went through.
        setMaskState(headStack, newState, currentTick, true);
        lastActivationTick = currentTick;

        // Only when m_5776_() is true is the new state sent to the server, along with the player's
        // m_142081_ value, the tick and the helmet's registry name.
        if (player.f_19853_.m_5776_()) {
	        ResourceLocation armorType = FentaRioModItems.TITAN_GRAVEKNAPPER_DRAGON_ARMOR_HELMET.get().getRegistryName();

	        // Without a registry name no packet is sent, and the change stays local.
	        if (armorType != null)
	        {
	            NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
	        }
        }
    }
}
