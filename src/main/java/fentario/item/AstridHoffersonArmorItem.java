/*
 * Makes one piece of an animated armor set whose helmet carries a mask that opens and closes, with
 * color and upgrade details shown in its tooltip. The mask lives in the helmet stack's tag as
 * MaskState (1 open, 0 closed), TransitionTick and IsTransitioning. toggleMask flips and stamps
 * that state. The client-side maskPredicate reads it each frame to choose an animation and ends
 * the transition once its window passes, while onArmorTick resets it. Wearing a piece of this
 * class in every armor slot gates the mask, the helmet's effect and elytra flight.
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

public class AstridHoffersonArmorItem extends GeoArmorItem implements IAnimatable {


        private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
        private static final long COOLDOWN_TICKS = 20; // 1 second cooldown
        /**
         * Tick of the last accepted toggleMask call; it is held on the item object rather than in
         * a stack, and starts at 0.
         */
        private long lastActivationTick = 0;

        public AstridHoffersonArmorItem(ArmorMaterial armorMaterial, EquipmentSlot slot, Properties properties) {
            super(armorMaterial, slot, properties.m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_ARMOR));
            MinecraftForge.EVENT_BUS.register(this);
        }

        @Override
        public void initializeClient(Consumer<IItemRenderProperties> consumer) {
            consumer.accept(new IItemRenderProperties() {
                @OnlyIn(Dist.CLIENT)
                public HumanoidModel<?> getArmorModel(LivingEntity entityLiving, ItemStack itemStack, EquipmentSlot armorSlot, HumanoidModel<?> _default) {
                    // The GeckoLib renderer for this class and wearer is given the default model's
                    // stats, the slot and the current stack, and is returned in place of the
                    // default model.
                    return GeoArmorRenderer.getRenderer(AstridHoffersonArmorItem.class, entityLiving)
                            .applyEntityStats(_default).applySlot(armorSlot).setCurrentItem(entityLiving, itemStack, armorSlot);
                }
            });
        }



        /**
         * An ArmorColor key answers first; failing that, the display tag's color entry must pass
         * the type-99 check. A null or empty stack, or one with no tag, gives false.
         */
        public static boolean hasColor(ItemStack stack) {
            if (stack == null || stack.m_41619_()) return false;
            CompoundTag compound = stack.m_41783_();
            if (compound != null) {
                if (compound.m_128441_("ArmorColor")) return true;
                CompoundTag display = stack.m_41737_("display");
                return display != null && display.m_128425_("color", 99);
            }
            return false;
        }

        /**
         * Same lookup order as hasColor, so ArmorColor wins over display.color, and white 0xFFFFFF
         * is the default. Example: ArmorColor 0x3366FF returns 0x3366FF even when display.color
         * holds 0xFF0000.
         */
        public static int getItemColor(ItemStack stack) {
            if (stack == null || stack.m_41619_()) return 0xFFFFFF;
            CompoundTag compound = stack.m_41783_();
            if (compound != null) {
                if (compound.m_128441_("ArmorColor")) return compound.m_128451_("ArmorColor");
                CompoundTag display = stack.m_41737_("display");
                if (display != null && display.m_128425_("color", 99)) return display.m_128451_("color");
            }
            return 0xFFFFFF;
        }

        /**
         * Writes the color under both keys, so hasColor, getItemColor and any reader of the
         * display entry agree.
         */
        public static void setColor(ItemStack stack, int color) {
            if (stack == null || stack.m_41619_()) return;
            CompoundTag compound = stack.m_41784_();
            compound.m_128405_("ArmorColor", color);
            CompoundTag display = stack.m_41698_("display");
            display.m_128405_("color", color);
        }

        /**
         * Removes both keys that setColor writes; a stack without a tag has nothing to clear.
         */
        public static void clearColor(ItemStack stack) {
            if (stack == null || stack.m_41619_()) return;
            CompoundTag compound = stack.m_41783_();
            if (compound != null) {
                compound.m_128473_("ArmorColor");
                CompoundTag display = stack.m_41737_("display");
                if (display != null) display.m_128473_("color");
            }
        }

        /**
         * A texture variant from ArmorUpgradeUtil takes precedence over a stored color, so a stack
         * with both shows only the variant's name. A raw color is masked to its low 24 bits and
         * printed as six hex digits, e.g. 0xFF3366FF becomes #3366FF.
         */
        @Override
        public void m_7373_(ItemStack stack, Level world, List<Component> tooltip, TooltipFlag flag) {
            super.m_7373_(stack, world, tooltip, flag);
            String variant = ArmorUpgradeUtil.getTextureVariant(stack);
            if (variant != null && !variant.isEmpty()) {
                tooltip.add(new TranslatableComponent("tooltip.fentario.color",
                        new TranslatableComponent("color.fentario." + variant)));
            } else if (hasColor(stack)) {
                tooltip.add(new TranslatableComponent("tooltip.fentario.color",
                        String.format("#%06X", getItemColor(stack) & 0xFFFFFF)));
            }
            // At most one ability line is added, matching the upgrade type; a null or any other
            // type adds none.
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

        /**
         * Runs for each worn piece, so with an incomplete set every piece resets its own mask
         * state to closed with no transition and does nothing else.
         */
        @Override
        public void onArmorTick(ItemStack stack, Level world, Player player) {
            if (player == null || stack == null || world == null) return;

            if (!isWearingFullSet(player)) {
                if (getMaskState(stack) != 0) {
                    long currentTick = player.f_19797_;
                    setMaskState(stack, 0, currentTick, false);
                }
                return;
            }

            // Apply the helmet's effect while the full set is worn (server-side)
            if (!world.f_46443_ && stack.m_41720_() == FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get()) {
                // Only the helmet applies the effect (duration 200, amplifier 0), and re-applying
                // it each tick keeps it from running out while the set is worn.
                player.m_7292_(new MobEffectInstance(MobEffects.f_19607_, 200, 0, false, false, false));
            }
        }

        @Override
        public void registerControllers(AnimationData data) {
            // One controller, mask_controller, with transition length 0, driven by maskPredicate.
            data.addAnimationController(new AnimationController(this, "mask_controller", 0, this::maskPredicate));
        }

        /**
         * Stops and clears the cache when the LivingEntity extra data is missing, the wearer is
         * not a Player, the level is server side, the head slot lacks a piece of this class, or
         * the set is incomplete; that last case also resets the helmet to closed.
         */
        private <E extends IAnimatable> PlayState maskPredicate(AnimationEvent<E> event) {
            List<LivingEntity> extraData = event.getExtraDataOfType(LivingEntity.class);
            if (extraData.isEmpty()) {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
            LivingEntity entity = extraData.get(0);
            if (entity == null || !(entity instanceof Player player) || player.f_19853_ == null) {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
            if (!player.f_19853_.f_46443_) {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }
            ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
            if (headStack == null || headStack.m_41619_() || !(headStack.m_41720_() instanceof AstridHoffersonArmorItem)) {
                event.getController().clearAnimationCache();
                return PlayState.STOP;
            }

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
            // A transition gets 10 ticks of animation plus 6 ticks of slack, 16 in all. Example:
            // toggled at tick 100, ticks 100 to 115 play open_mask or close_mask once; from tick
            // 116 the flag is cleared here, an open mask loops open_mask_pose and a closed one
            // stops.
            long animationDurationTicks = 10;
            long latencyToleranceTicks = 6;

            // A tick below the stamp gives a negative difference and also counts as inside the
            // window; inside it, a state other than 0 or 1 leaves the builder empty but still
            // returns CONTINUE.
            if (isTransitioning && (currentTick - transitionTick) < (animationDurationTicks + latencyToleranceTicks)) {
                if (maskState == 1) {
                    builder.addAnimation("open_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
                } else if (maskState == 0) {
                    builder.addAnimation("close_mask", ILoopType.EDefaultLoopTypes.PLAY_ONCE);
                }
            } else if (isTransitioning && (currentTick - transitionTick) >= (animationDurationTicks + latencyToleranceTicks)) {
                // The predicate itself ends the transition on the helmet stack it read, so later
                // frames take the steady branch.
                setTransitioning(headStack, false);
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
         * Any item of this class counts, and all four slots must hold a non-empty stack of it; a
         * null player gives false.
         */
        private boolean isWearingFullSet(Player player) {
            if (player == null) return false;
            ItemStack head = player.m_6844_(EquipmentSlot.HEAD);
            ItemStack chest = player.m_6844_(EquipmentSlot.CHEST);
            ItemStack legs = player.m_6844_(EquipmentSlot.LEGS);
            ItemStack feet = player.m_6844_(EquipmentSlot.FEET);
            return head != null && !head.m_41619_() && head.m_41720_() instanceof AstridHoffersonArmorItem &&
                   chest != null && !chest.m_41619_() && chest.m_41720_() instanceof AstridHoffersonArmorItem &&
                   legs != null && !legs.m_41619_() && legs.m_41720_() instanceof AstridHoffersonArmorItem &&
                   feet != null && !feet.m_41619_() && feet.m_41720_() instanceof AstridHoffersonArmorItem;
        }

        /**
         * Null or empty stacks read as 0, which maskPredicate treats as closed.
         */
        public int getMaskState(ItemStack stack) {
            if (stack == null || stack.m_41619_()) return 0;
            CompoundTag tag = stack.m_41784_();
            return tag.m_128451_("MaskState");
        }

        /**
         * All three mask keys are written together, so a state change always carries its own tick
         * and transition flag.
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

        /**
         * Only the flag changes; MaskState and TransitionTick stay, which the predicate relies on
         * when it ends a transition.
         */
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
            if (entity instanceof Player player) {
                return isWearingFullSet(player);
            }
            return false;
        }

        /**
         * On the server, on every 200th flight tick, including tick 0 since 0 % 200 is 0, m_41622_
         * is called with 1 and a callback passing m_40402_() to m_21166_. Returning true lets
         * flight continue.
         */
        @Override
        public boolean elytraFlightTick(ItemStack stack, LivingEntity entity, int flightTicks) {
            if (!entity.f_19853_.f_46443_ && flightTicks % 200 == 0) {
                stack.m_41622_(1, entity, e -> e.m_21166_(m_40402_()));
            }
            return true;
        }

        /**
         * Flips the helmet mask between 0 and 1 and stamps the current tick with the transition
         * flag set. A call is refused without a full set, within 20 ticks of the last accepted
         * call (checked only when the current tick is not below it), or within 10 ticks of the
         * helmet's own transition stamp.
         */
        public void toggleMask(Player player) {
            if (player == null || !isWearingFullSet(player)) return;
            long currentTick = player.f_19797_;
            if (currentTick >= lastActivationTick && currentTick - lastActivationTick < COOLDOWN_TICKS) return;
            ItemStack headStack = player.m_6844_(EquipmentSlot.HEAD);
            // && binds tighter than ||, so the three transition tests act as one group: stamped at
            // tick 100, ticks 100 to 109 are refused and tick 110 passes.
            if (headStack == null || headStack.m_41619_() || isTransitioning(headStack) && currentTick >= getTransitionTick(headStack) && (currentTick - getTransitionTick(headStack)) < 10) return;

            int currentState = getMaskState(headStack);
            int newState = (currentState == 0) ? 1 : 0;
            setMaskState(headStack, newState, currentTick, true);
            // Recorded only after the state is written, so refused calls never restart the
            // cooldown.
            lastActivationTick = currentTick;

            // When m_5776_ of the level is true, the new state, the m_142081_ id, the flag and the
            // tick go to the server in a MaskStatePacket keyed by the helmet's registry name.
            // Without a registry name nothing is sent.
            if (player.f_19853_.m_5776_()) {
                ResourceLocation armorType = FentaRioModItems.ASTRID_HOFFERSON_ARMOR_HELMET.get().getRegistryName();
                if (armorType != null) {
                    NetworkHandler.sendToServer(new MaskStatePacket(newState, player.m_142081_(), true, currentTick, armorType));
                }
            }
        }
}
