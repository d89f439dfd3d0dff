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
 * The Fishlegs Ingerman Dragon Scale Armor, whose helmet has a mask that can
 * be opened and closed while the full set is worn.
 */
public class FishlegsIngermanDragonScaleArmorItem extends GeoArmorItem implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    /**
     * Compared against the wearer's tick counter in toggleMask: an accepted toggle at tick 100
     * blocks further toggles until tick 120.
     */
    private static final long COOLDOWN_TICKS = 20; // 1 second cooldown
    /**
     * Held on the item object, not in stack data, so one timestamp is shared by every stack of
     * this piece and by every player wearing it.
     */
    private long lastActivationTick = 0;

    public FishlegsIngermanDragonScaleArmorItem(ArmorMaterial armorMaterial, EquipmentSlot slot,
            Item.Properties properties) {
        super(armorMaterial, slot,
                properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
        MinecraftForge.EVENT_BUS.register(this);
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        // The renderer is looked up on each call from the wearer and slot, so this one properties
        // object serves whichever piece is being drawn.
        consumer.accept(new IItemRenderProperties() {
            @Override
            @OnlyIn(Dist.CLIENT)
            public HumanoidModel<?> getArmorModel(LivingEntity entityLiving,
                    ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> baseModel) {
                return GeoArmorRenderer.getRenderer(FishlegsIngermanDragonScaleArmorItem.class, entityLiving)
                        .applyEntityStats(baseModel).applySlot(armorSlot).setCurrentItem(entityLiving, itemStack,
                                armorSlot);
            }
        });
    }

    /**
     * Checks if the armor has a custom color assigned to it.
     * 
     * @param stack The ItemStack of the armor.
     * @return True if the armor has a color tag, false otherwise.
     */
    public static boolean hasColor(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return false;
        }

        // Same order as getItemColor: ArmorColor wins over the display color, so this is true
        // exactly when getItemColor reads a stored value instead of the white default.
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            // use ArmorColor
            if (tag.m_128441_("ArmorColor")) {
                return true;
            }
            // handling Display color
            CompoundTag display = stack.m_41737_("display");
            return display != null && display.m_128425_("color", 99);
        }
        return false;
    }

    /**
     * Retrieves the color of the armor from the ItemStack's NBT data.
     * 
     * @param stack The ItemStack of the armor.
     * @return The RGB color as an integer, or white (0xFFFFFF) if no color is
     *         assigned.
     */
    public static int getItemColor(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return 0xFFFFFF; // Default white color for no custom color
        }

        // A stored white and no color both come back as 0xFFFFFF here; hasColor is the way to tell
        // them apart.
        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            // use ArmorColor
            if (tag.m_128441_("ArmorColor")) {
                return tag.m_128451_("ArmorColor");
            }
            // handling Display color
            CompoundTag display = stack.m_41737_("display");
            if (display != null && display.m_128425_("color", 99)) {
                return display.m_128451_("color");
            }
        }
        return 0xFFFFFF; // if no color is assigned, return white
    }

    /**
     * Sets the color of the armor in the ItemStack's NBT data.
     * 
     * @param stack The ItemStack of the armor.
     * @param color The RGB color to assign.
     */
    public static void setColor(ItemStack stack, int color) {
        if (stack == null || stack.m_41619_()) {
            return;
        }
        // stored in "ArmorColor" tag
        stack.m_41784_().m_128405_("ArmorColor", color);

        // The same value also goes under display so readers of either key agree; clearColor
        // removes both.
        stack.m_41698_("display").m_128405_("color", color);
    }

    /**
     * Clears the assigned color from the armor's NBT data.
     * 
     * @param stack The ItemStack of the armor.
     */
    public static void clearColor(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return;
        }

        CompoundTag tag = stack.m_41783_();
        if (tag != null) {
            // Both keys must be removed; leaving the display color behind would keep hasColor
            // returning true.
            tag.m_128473_("ArmorColor");

            CompoundTag display = stack.m_41737_("display");
            if (display != null) {
                display.m_128473_("color");
            }
        }
    }

    @Override
    public void onArmorTick(ItemStack stack, Level world, Player player) {
        if (player == null || stack == null || world == null) {
            return;
        }

        // only auto-close mask if they lose full armor
        if (!isWearingFullSet(player)) {
            // This runs for each worn piece and acts on the ticking piece's own stack. Passing
            // false means no close_mask animation is played; the mask is simply shut.
            if (getMaskState(stack) != 0) {
                long currentTick = player.f_19797_;
                setMaskState(stack, 0, currentTick, false);
            }
            return;
        }

        // the helmet applies the full-set effect on the server
        if (!world.f_46443_ && stack.m_41720_() == FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET.get()) {
            // A 200-tick effect refreshed on every tick, so it never lapses while the set is worn
            // and ends at most 200 ticks after a piece comes off. Checking for the helmet applies
            // it once per tick rather than once per piece.
            player.m_7292_(new net.minecraft.world.effect.MobEffectInstance(
                    net.minecraft.world.effect.MobEffects.f_19607_,
                    200,
                    0,
                    false,
                    false,
                    false));
        }
    }

    @Override
    public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, world, tooltip, flag);

        // A texture variant takes precedence; the dyed line shows only when no variant is set, so
        // at most one color line appears.
        String variant = ArmorUpgradeUtil.getTextureVariant(stack);
        if (variant != null && !variant.isEmpty()) {
            tooltip.add(new TranslatableComponent(
                    "tooltip.fentario.color",
                    new TranslatableComponent("color.fentario." + variant)));
        } else if (hasColor(stack)) {
            tooltip.add(new TranslatableComponent("tooltip.fentario.dyed"));
        }

        // Upgrade Type
        UpgradeType type = ArmorUpgradeUtil.getType(stack);
        // At most one ability line is added; any type not listed here adds nothing.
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
        data.addAnimationController(new AnimationController<>(this, "mask_controller", 0, this::maskPredicate));
    }

    /**
     * Defines the animations for the mask opening and closing.
     */
    private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
        // The first living entity in the extra data is taken as the wearer; with none, the
        // controller is reset and stopped.
        List<LivingEntity> extraData = event.getExtraDataOfType(LivingEntity.class);
        if (extraData.isEmpty()) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        LivingEntity entity = extraData.get(0);

        // only players are animated
        if (!(entity instanceof Player)) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        Player player = (Player) entity;

        // animations only run on the client
        if (player.f_19853_ == null || !player.f_19853_.f_46443_) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        if (headStack == null || headStack.m_41619_() ||
                !(headStack.m_41720_() instanceof FishlegsIngermanDragonScaleArmorItem)) {
            event.getController().clearAnimationCache();
            return PlayState.STOP;
        }

        // close the mask and stop once the full set is no longer worn
        if (!isWearingFullSet(player)) {
            // Same auto-close as onArmorTick, applied to the helmet stack here without a closing
            // animation.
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

        // check whether the open/close transition is still playing
        long animationDurationTicks = 10; // 0.5 seconds = 10 ticks
        long latencyToleranceTicks = 6; // allow a bit of latency

        // The window is 10 + 6 = 16 ticks: a toggle at tick 100 keeps its transition playing while
        // the tick is below 116. A state other than 0 or 1 adds no animation in this branch.
        if (isTransitioning && (currentTick - transitionTick) < (animationDurationTicks + latencyToleranceTicks)) {
            // transition still playing
            if (maskState == 1) {
                builder.addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            } else if (maskState == 0) {
                builder.addAnimation("close_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
            }
        } else if (isTransitioning && (currentTick - transitionTick) >= (animationDurationTicks + latencyToleranceTicks)) {
            // transition finished: hold the open pose or stop
            setTransitioning(headStack, false);

            // With the flag now cleared, later frames take the last branch: an open mask holds its
            // looping pose, a closed one stops.
            if (maskState == 1) {
                builder.addAnimation("open_mask_pose", ILoopType.EDefaultLoopTypes.LOOP);
            } else {
                event.getController().clearAnimationCache();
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
    }

    /**
     * Checks if the player is wearing a full set of Fishlegs Ingerman Dragon Scale
     * Armor.
     * 
     * @param player The player to check.
     * @return True if the player is wearing all four pieces, false otherwise.
     */
    private boolean isWearingFullSet(Player player) {
        if (player == null) {
            return false;
        }

        ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
        ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
        ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
        ItemStack feet = player.m_6844_(EquipmentSlot.FEET);

        // All four slots must hold this item class; pieces count whatever their color or upgrade,
        // since only the class is checked.
        return head != null && !head.m_41619_() &&
                head.m_41720_() instanceof FishlegsIngermanDragonScaleArmorItem &&
                chest != null && !chest.m_41619_() &&
                chest.m_41720_() instanceof FishlegsIngermanDragonScaleArmorItem &&
                legs != null && !legs.m_41619_() &&
                legs.m_41720_() instanceof FishlegsIngermanDragonScaleArmorItem &&
                feet != null && !feet.m_41619_() &&
                feet.m_41720_() instanceof FishlegsIngermanDragonScaleArmorItem;
    }

    /**
     * Gets the current state of the mask.
     * 
     * @param stack The ItemStack of the armor.
     * @return 1 for open, 0 for closed.
     */
    public int getMaskState(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return 0;
        }

        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_("MaskState");
    }

    /**
     * Sets the state of the mask in the ItemStack's NBT data.
     * 
     * @param stack          The ItemStack of the armor.
     * @param newState       The new state (1 for open, 0 for closed).
     * @param transitionTick The tick when the transition started.
     */
    public void setMaskState(ItemStack stack, int newState, long transitionTick, boolean transitioning) {
        if (stack == null || stack.m_41619_()) {
            return;
        }

        CompoundTag tag = stack.m_41784_();
        tag.m_128405_("MaskState", newState);
        tag.m_128356_("TransitionTick", transitionTick);
        tag.m_128379_("IsTransitioning", transitioning);

        stack.m_41751_(tag);
    }

    /**
     * Gets the tick when the mask transition started.
     * 
     * @param stack The ItemStack of the armor.
     * @return The tick, or 0 if not set.
     */
    public long getTransitionTick(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return 0;
        }

        CompoundTag tag = stack.m_41784_();
        return tag.m_128454_("TransitionTick");
    }

    /**
     * Checks if the mask transition animation is still playing.
     * 
     * @param stack The ItemStack of the armor.
     * @return True if transitioning, false otherwise.
     */
    public boolean isTransitioning(ItemStack stack) {
        if (stack == null || stack.m_41619_()) {
            return false;
        }

        CompoundTag tag = stack.m_41784_();
        return tag.m_128471_("IsTransitioning");
    }

    /**
     * Sets the transitioning flag in the ItemStack's NBT data.
     * 
     * @param stack         The ItemStack of the armor.
     * @param transitioning True if transitioning, false otherwise.
     */
    public void setTransitioning(ItemStack stack, boolean transitioning) {
        if (stack == null || stack.m_41619_()) {
            return;
        }

        CompoundTag tag = stack.m_41784_();
        tag.m_128379_("IsTransitioning", transitioning);
        stack.m_41751_(tag);
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }

    @Override
    public boolean canElytraFly(ItemStack stack, LivingEntity entity) {
        // Only players can glide, and only with the full set; every piece gives the same answer
        // for the same wearer.
        if (!(entity instanceof Player)) {
            return false;
        }
        Player player = (Player) entity;
        return isWearingFullSet(player);
    }

    @Override
    public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
        // wear the armor down once every 200 flight ticks
        if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
            // Server side only, one point each time: 600 ticks of flight cost this stack 3 points.
            stack.m_41622_(1, entity, e -> e.m_21166_(this.m_40402_()));
        }
        // Returning true lets the flight continue on every tick.
        return true;
    }

    /**
     * Toggles the mask state if the player is wearing the full armor set.
     * 
     * @param player The player activating the mask.
     */
    public void toggleMask(Player player) {
        if (player == null || !isWearingFullSet(player)) {
            return;
        }

        long currentTick = player.f_19797_;
        if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) {
            return;
        }

        ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
        if (headStack == null || headStack.m_41619_()) {
            return;
        }

        // ignore toggles while a transition is still playing
        if (isTransitioning(headStack) && currentTick >= getTransitionTick(headStack) && (currentTick - getTransitionTick(headStack)) < 10) {
            // This guard uses 10 ticks from the transition start, shorter than the 16-tick window
            // maskPredicate treats as still playing.
            return;
        }

        int currentState = getMaskState(headStack);
        int newState = (currentState == 0) ? 1 : 0;

        // The state is written locally first so the client animates at once; the packet below
        // carries the same state and tick.
        setMaskState(headStack, newState, currentTick, true);

        // mark last activation
        lastActivationTick = currentTick;

        if (player.f_19853_.m_5776_()) {
            // sync the new mask state to the server
            ResourceLocation armorType = FentaRioModItems.FISHLEGS_INGERMAN_DRAGON_SCALE_ARMOR_HELMET.get()
                    .getRegistryName();

            // If the helmet has no registry name the packet is skipped and only the local stack
            // changes.
            if (armorType != null) {
                NetworkHandler.sendToServer(new MaskStatePacket(
                        newState,
                        player.m_142081_(),
                        true,
                        currentTick,
                        armorType));
            }
        }
    }
}
