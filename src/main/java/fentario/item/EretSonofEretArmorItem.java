/*
 * Defines a GeckoLib-animated armor piece. A full set allows elytra-style flight, the helmet
 * applies an effect, and the mask can be toggled, with its state stored in the helmet stack's tag.
 * toggleMask flips MaskState, stamps TransitionTick and IsTransitioning, and sends a
 * MaskStatePacket. maskPredicate reads the same three keys each animation frame: it plays a
 * one-shot open or close clip for up to 16 ticks, then settles into a looping open pose or stops.
 * onArmorTick and maskPredicate both force the mask back to 0 whenever a slot lacks this armor.
 * Color helpers keep ArmorColor and display.color in step, and the tooltip reports color and
 * upgrade ability.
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

public class EretSonofEretArmorItem extends GeoArmorItem implements IAnimatable {
    /**
     * One factory per item object, returned by getFactory so GeckoLib can hold this item's
     * controller state.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    private static final long COOLDOWN_TICKS = 20; // 1 saniye cooldown
    /**
     * Tick of the last accepted toggle, held on the item object rather than on a stack, so all
     * stacks of this instance share one cooldown. Starting at 0 also blocks toggles while the
     * player's tick count is below 20.
     */
    private long lastActivationTick = 0;

    public EretSonofEretArmorItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Item.Properties properties) {
        super(armorMaterial, slot, properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        // Registers this instance on the Forge event bus, so each constructed piece is registered
        // separately.
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            @OnlyIn(Dist.CLIENT)
            @Override
            public HumanoidModel<?> getArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot,
                                                  HumanoidModel<?> _default) {
                // Takes the GeckoLib renderer for this class, applies the default model's stats,
                // the slot and the current stack, and returns it as the armor model.
                return GeoArmorRenderer.getRenderer(EretSonofEretArmorItem.class, entityLiving)
                        .applyEntityStats(_default)
                        .applySlot(armorSlot)
                        .setCurrentItem(entityLiving, itemStack, armorSlot);
            }
        });
    }

    /**
     * Reports a color when the stack's tag holds ArmorColor, or otherwise when its display tag
     * holds a color entry of type 99. A null stack, one failing m_41619_, or one with no tag has
     * no color.
     */
    public static boolean hasColor(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return false;
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return false;
        if (tag.m_128441_("ArmorColor")) return true;
        CompoundTag displayTag = stack.m_41737_("display");
        return displayTag != null && displayTag.m_128425_("color", 99);
    }

    /**
     * Uses the same priority as hasColor, ArmorColor first and then display.color, and falls back
     * to white 0xFFFFFF so callers can tint without checking first.
     */
    public static int getItemColor(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return 0xFFFFFF;
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            if (tag.m_128441_("ArmorColor")) return tag.m_128451_("ArmorColor");
            CompoundTag displayTag = stack.m_41737_("display");
            if (displayTag != null && displayTag.m_128425_("color", 99)) return displayTag.m_128451_("color");
        }
        return 0xFFFFFF;
    }

    public static void setColor(ItemStack stack, int color) {
        if (stack == null || stack.m_41619_()) return;
        // Writes both keys so hasColor and getItemColor agree whichever key they find first.
        stack.m_41784_().m_128405_("ArmorColor", color);
        stack.m_41698_("display").m_128405_("color", color);
    }

    /**
     * Removes both color keys; a stack with no tag is left as it is, since there is nothing to
     * clear.
     */
    public static void clearColor(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return;
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            tag.m_128473_("ArmorColor");
            CompoundTag displayTag = stack.m_41737_("display");
            if (displayTag != null) displayTag.m_128473_("color");
        }
    }

    @Override
    public void onArmorTick(ItemStack stack, Level world, Player player) {
        if (player == null || stack == null || world == null) return;

        // Without this armor in all four slots, the mask is forced closed with transitioning off
        // and nothing else runs. The write happens only when the state is not already 0, so the
        // tag is not rewritten every tick.
        if (!isWearingFullSet(player)) {
            if (getMaskState(stack) != 0) {
                long currentTick = player.f_19797_;
                setMaskState(stack, 0, currentTick, false);
            }
            return;
        }

        // Only the helmet adds the effect, so it is applied once per tick rather than once per
        // worn piece. It lasts 200 ticks at amplifier 0 and is renewed each tick while the set is
        // worn and f_46443_ is false.
        if (!world.f_46443_ && stack.m_41720_() == FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET.get()) {
            player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);
        // A texture variant takes priority and names its color through a color.fentario
        // translation key. The generic dyed line appears only when there is no variant but a color
        // is present.
        String variant = ArmorUpgradeUtil.getTextureVariant(stack);
        if (variant != null && !variant.isEmpty()) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.color",
                    new TranslatableComponent("color.fentario." + variant)));
        } else if (hasColor(stack)) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.dyed"));
        }

        // Each listed upgrade type adds one ability line; a null type or any unlisted type adds
        // nothing.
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
        // A single controller with transition length 0, so clips switch without blending;
        // maskPredicate decides what it plays.
        data.addAnimationController(new AnimationController(this, "mask_controller", 0, this::maskPredicate));
    }

    private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
        // Stops and clears the cache whenever no player entity can be read, so a stale clip is not
        // replayed.
        List<LivingEntity> extraData = event.getExtraDataOfType(LivingEntity.class);
        if (extraData.isEmpty()) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }
        LivingEntity entity = extraData.get(0);
        if (!(entity instanceof Player) || entity.f_19853_ == null) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }
        Player player = (Player) entity;
        // Animation runs only when the player's level has f_46443_ set; otherwise the controller
        // is stopped.
        if (!player.f_19853_.f_46443_) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        if (headStack == null || headStack.m_41619_() || !(headStack.m_41720_() instanceof EretSonofEretArmorItem)) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        // Mirrors onArmorTick: a broken set forces the helmet's mask state back to 0 before
        // stopping.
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
        // A transition clip gets 10 ticks plus 6 ticks of latency tolerance. With TransitionTick
        // 100, ticks 100 to 115 play open_mask or close_mask, and from tick 116 the flag is
        // cleared.
        long animationDurationTicks = 10;
        long latencyToleranceTicks = 6;

        if (isTransitioning && currentTick - transitionTick < animationDurationTicks + latencyToleranceTicks) {
            if (maskState == 1) {
                builder.addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            } else if (maskState == 0) {
                builder.addAnimation("close_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            }
        } else if (isTransitioning && currentTick - transitionTick >= animationDurationTicks + latencyToleranceTicks) {
            setTransitioning(headStack, false);
            if (maskState != 1) {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
            builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
        } else {
            if (maskState != 1) {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
            builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
        }

        event.getController().setAnimation(builder);
        return PlayState.CONTINUE;
    }

    /**
     * Any item of this class counts in each slot, so pieces built with different materials still
     * form a set.
     */
    private boolean isWearingFullSet(Player player) {
        if (player == null) return false;
        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);
        return head != null && !head.m_41619_() && head.m_41720_() instanceof EretSonofEretArmorItem &&
               chest != null && !chest.m_41619_() && chest.m_41720_() instanceof EretSonofEretArmorItem &&
               legs != null && !legs.m_41619_() && legs.m_41720_() instanceof EretSonofEretArmorItem &&
               feet != null && !feet.m_41619_() && feet.m_41720_() instanceof EretSonofEretArmorItem;
    }

    /**
     * maskPredicate treats 1 as open and 0 as closed; a null stack or one failing m_41619_ reads
     * as 0.
     */
    public int getMaskState(ItemStack stack) {
        if (stack == null || stack.m_41619_()) return 0;
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("MaskState");
    }

    /**
     * Writes state, tick and flag together, so maskPredicate sees all three from the same toggle.
     */
    public void setMaskState(ItemStack stack, int newState, long transitionTick, boolean isTransitioning) {
        if (stack == null || stack.m_41619_()) return;
        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("MaskState", newState);
        tag.m_128356_("TransitionTick", transitionTick);
        tag.m_128379_("IsTransitioning", isTransitioning);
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

    public void setTransitioning(ItemStack stack, boolean isTransitioning) {
        if (stack == null || stack.m_41619_()) return;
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
        if (entity instanceof Player) {
            Player player = (Player) entity;
            return isWearingFullSet(player);
        }
        return false;
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // Costs 1 durability every 200 flight ticks, including tick 0, and only when f_46443_ is
        // false. The callback calls m_21166_ with the slot from m_40402_.
        if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
            stack.m_41622_(1, entity, e -> e.m_21166_(m_40402_()));
        }
        // Always returns true, so this method never ends flight itself.
        return true;
    }

    public void toggleMask(Player player) {
        if (player == null || !isWearingFullSet(player)) return;
        long currentTick = player.f_19797_;
        // With lastActivationTick 100, ticks 100 to 119 are ignored and tick 120 toggles; a tick
        // count below the stored one skips this check.
        if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) return;
        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        // Also refuses while a transition started less than 10 ticks ago, so an open or close clip
        // is not interrupted.
        if (headStack == null || headStack.m_41619_() || (isTransitioning(headStack) && currentTick >= getTransitionTick(headStack) && currentTick - getTransitionTick(headStack) < 10)) return;

        int currentState = getMaskState(headStack);
        // Any state other than 0 toggles to 0.
        int newState = currentState == 0 ? 1 : 0;
        setMaskState(headStack, newState, currentTick, true);
        lastActivationTick = currentTick;

        // When m_5776_ holds, the new state and tick are sent with the helmet's registry name;
        // nothing is sent if that name is null.
        if (player.f_19853_.m_5776_()) {
            ResourceLocation armorType = FentaRioModItems.ERET_SONOF_ERET_ARMOR_HELMET.get().getRegistryName();
            if (armorType != null) {
                NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
            }
        }
    }
}
