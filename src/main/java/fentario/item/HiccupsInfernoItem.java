/*
 * Implements a sword with a fire cycle (off, igniting, ignited, closing) and a gas release. The
 * cycle's state is kept on the item stack, and the gas state is kept in the player's persistent
 * data. transform starts a stage and sets an 80-tick timer. The static onWorldTick handler counts
 * that timer down on the server and finishes the stage through the setters. Each setter writes a
 * CustomModelData number (0, 1, 2 or 3) that m_7579_ later switches on, and on the server it sends
 * an equipment packet.
 */
package fentario.item;

import com.mojang.datafixers.util.Pair;

import java.util.Collections;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEquipmentPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.init.FentaRioModTabs;
import fentario.item.renderer.weapon.HiccupsInfernoRenderer;
import fentario.item.tier.HTTYDTier;
import fentario.network.GasSystemHelper;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

@Mod.EventBusSubscriber
public class HiccupsInfernoItem extends SwordItem implements IAnimatable {

    /**
     * One factory per item instance, built at construction and handed back unchanged by
     * getFactory.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public HiccupsInfernoItem() {
        // The 3 and -1f are the SwordItem damage and attack speed values given alongside the
        // FIRE_SWORD rank tier.
        super(new HTTYDTier(HTTYDTier.Rank.FIRE_SWORD), 3, -1f, new Item.Properties()
                .m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)
                .m_41487_(1)
                .m_41497_(Rarity.EPIC));
    }

    public boolean isIgnited(ItemStack itemStack) {
        return itemStack.m_41784_().m_128471_("isIgnited");
    }

    /**
     * Finishes a transition: besides isIgnited it clears both in-progress flags, so the stack ends
     * fully off (CustomModelData 0) or fully ignited (2).
     */
    public void setIgnited(ItemStack itemStack, boolean ignited, Player player) {
        itemStack.m_41784_().m_128379_("isIgnited", ignited);
        itemStack.m_41784_().m_128379_("igniting", false);
        itemStack.m_41784_().m_128379_("closing", false);
        itemStack.m_41784_().m_128405_("CustomModelData", ignited ? 2 : 0);
        // The cast relies on the level being a ServerLevel whenever f_46443_ is false; the packet
        // lists the stack from m_41777_ under EquipmentSlot.MAINHAND to push its new data to
        // clients.
        if (!player.f_19853_.f_46443_) {
            ((ServerLevel) player.f_19853_).m_142572_().m_6846_().m_11268_(
                    new ClientboundSetEquipmentPacket(player.m_142049_(),
                            Collections.singletonList(new Pair<>(EquipmentSlot.MAINHAND, itemStack.m_41777_())))
            );
        }
    }

    public boolean isIgniting(ItemStack itemStack) {
        return itemStack.m_41784_().m_128471_("igniting");
    }

    /**
     * Clearing closing keeps igniting and closing exclusive; with igniting false the number falls
     * back to 2 or 0 from isIgnited.
     */
    public void setIgniting(ItemStack itemStack, boolean igniting, Player player) {
        itemStack.m_41784_().m_128379_("igniting", igniting);
        itemStack.m_41784_().m_128379_("closing", false);
        itemStack.m_41784_().m_128405_("CustomModelData", igniting ? 1 : isIgnited(itemStack) ? 2 : 0);
        if (!player.f_19853_.f_46443_) {
            ((ServerLevel) player.f_19853_).m_142572_().m_6846_().m_11268_(
                    new ClientboundSetEquipmentPacket(player.m_142049_(),
                            Collections.singletonList(new Pair<>(EquipmentSlot.MAINHAND, itemStack.m_41777_())))
            );
            if (igniting) {
                player.m_36335_().m_41524_(this, 80);
            }
        }
    }

    public boolean isClosing(ItemStack itemStack) {
        return itemStack.m_41784_().m_128471_("closing");
    }

    /**
     * Mirrors setIgniting for the closing stage: 3 while closing, otherwise 2 or 0 from isIgnited,
     * and isIgnited stays true until onWorldTick calls setIgnited(false).
     */
    public void setClosing(ItemStack itemStack, boolean closing, Player player) {
        itemStack.m_41784_().m_128379_("closing", closing);
        itemStack.m_41784_().m_128379_("igniting", false);
        itemStack.m_41784_().m_128405_("CustomModelData", closing ? 3 : isIgnited(itemStack) ? 2 : 0);
        if (!player.f_19853_.f_46443_) {
            ((ServerLevel) player.f_19853_).m_142572_().m_6846_().m_11268_(
                    new ClientboundSetEquipmentPacket(player.m_142049_(),
                            Collections.singletonList(new Pair<>(EquipmentSlot.MAINHAND, itemStack.m_41777_())))
            );
            if (closing) {
                player.m_36335_().m_41524_(this, 80);
            }
        }
    }

    /**
     * One countdown shared by igniting and closing: transform sets it to 80, onWorldTick
     * decrements it, and m_5551_ zeroes it.
     */
    public int getIgniteTimer(ItemStack itemStack) {
        return itemStack.m_41784_().m_128451_("igniteTimer");
    }

    public void setIgniteTimer(ItemStack itemStack, int timer) {
        itemStack.m_41784_().m_128405_("igniteTimer", timer);
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        // The renderer is created on the first getItemStackRenderer call and the same instance is
        // returned afterwards.
        consumer.accept(new IItemRenderProperties() {
            private HiccupsInfernoRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
                if (renderer == null) {
                    renderer = new HiccupsInfernoRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // The number is read before anything else, and it picks the effect. For example, once
        // ignition finishes the number is 2, so case 2 calls m_20254_ with 6 and m_6469_ with 10
        // and, on a ServerLevel, spawns 8 particles.
        int customModelData = itemstack.m_41784_().m_128451_("CustomModelData");
        itemstack.m_41622_(1, sourceentity, (wielder) -> {
            wielder.m_21190_(sourceentity.m_7655_());
        });
        switch (customModelData) {
            case 0 -> {
                entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        SoundEvents.f_12318_, SoundSource.PLAYERS, 0.5f, 1.2f);
            }
            case 1 -> {
                entity.m_20254_(5);
                entity.m_6469_(DamageSource.m_19344_((Player) sourceentity), 7);
                entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0f, 1.2f);
            }
            case 2 -> {
                entity.m_20254_(6);
                entity.m_6469_(DamageSource.m_19344_((Player) sourceentity), 10);
                entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        SoundEvents.f_11936_, SoundSource.PLAYERS, 1.5f, 0.8f);
                if (entity.f_19853_ instanceof ServerLevel serverLevel) {
                    serverLevel.m_8767_(ParticleTypes.f_123744_, entity.m_20185_(), entity.m_20186_() + 1, entity.m_20189_(),
                            8, 0.25, 0.4, 0.25, 0.03);
                }
            }
            case 3 -> {
                entity.m_20254_(5);
                entity.m_6469_(DamageSource.m_19344_((Player) sourceentity), 7);
                entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0f, 1.2f);
            }
            // Reached only for values outside 0 to 3, which none of the setters write.
            default -> {
                entity.m_6469_(DamageSource.m_19344_((Player) sourceentity), 5);
                entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                        SoundEvents.f_12317_, SoundSource.PLAYERS, 0.6f, 1.1f);
            }
        }
        return true;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        return InteractionResultHolder.m_19098_(entity.m_21120_(hand));
    }

    /**
     * Runs only on the server and needs m_41519_ on this item to be false. An idle stack starts
     * igniting and an ignited one starts closing. A stack that is still igniting matches neither
     * branch.
     */
    public void transform(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (!player.f_19853_.f_46443_) {
            if (!isIgnited(itemstack) && !isIgniting(itemstack) && !isClosing(itemstack) && !player.m_36335_().m_41519_(this)) {
                setIgniting(itemstack, true, player);
                // With 80 on the timer, onWorldTick completes the stage on the 81st server tick,
                // when it finds the timer at 0.
                setIgniteTimer(itemstack, 80);
                player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11942_, SoundSource.PLAYERS, 1.2f, 0.9f);
            } else if (isIgnited(itemstack) && !player.m_36335_().m_41519_(this)) {
                setClosing(itemstack, true, player);
                setIgniteTimer(itemstack, 80);
                player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_11937_, SoundSource.PLAYERS, 1.2f, 0.7f);
            }
        }
    }

    /**
     * Gas state lives on the player rather than the stack, so onWorldTick keeps releasing even
     * after the sword leaves the hand.
     */
    public void releaseGas(Player player, InteractionHand hand) {
        if (!player.f_19853_.f_46443_) {
            if (player.m_36335_().m_41519_(this)) return;
            player.getPersistentData().m_128405_("gasReleaseTimer", 80);
            player.getPersistentData().m_128379_("gasReleasing", true);
            player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0f, 0.8f);
            // The 100-tick cooldown outlasts the 81 ticks the release runs; the m_41519_ check
            // above returns before any state is touched.
            player.m_36335_().m_41524_(this, 100);
        }
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        // Only the END phase of server levels passes, so every timer here advances only on the
        // server, once per level per tick.
        if (event.phase != TickEvent.Phase.END || !(event.world instanceof ServerLevel level)) return;
        GasSystemHelper.tickGasSystem(level);

        // The fire timer only advances while the sword is the stack from m_21205_, so switching
        // away pauses it.
        for (Player entity : level.m_6907_()) {
            ItemStack mainHandItem = entity.m_21205_();
            if (mainHandItem.m_41720_() instanceof HiccupsInfernoItem inferno && (inferno.isIgniting(mainHandItem) || inferno.isClosing(mainHandItem))) {
                int timer = inferno.getIgniteTimer(mainHandItem);
                if (timer > 0) {
                    inferno.setIgniteTimer(mainHandItem, timer - 1);
                } else {
                    // Order matters: setIgniting(false) writes 0 because isIgnited is still false,
                    // then setIgnited(true) writes 2 and sends a second packet.
                    if (inferno.isIgniting(mainHandItem)) {
                        inferno.setIgniting(mainHandItem, false, entity);
                        inferno.setIgnited(mainHandItem, true, entity);
                        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0f, 1.0f);
                    } else if (inferno.isClosing(mainHandItem)) {
                        // Likewise, setClosing(false) writes 2 while isIgnited is still true, then
                        // setIgnited(false) settles on 0.
                        inferno.setClosing(mainHandItem, false, entity);
                        inferno.setIgnited(mainHandItem, false, entity);
                        level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                                SoundEvents.f_11937_, SoundSource.PLAYERS, 0.5f, 1.0f);
                    }
                }
            }

            if (entity.getPersistentData().m_128471_("gasReleasing")) {
                int releaseTimer = entity.getPersistentData().m_128451_("gasReleaseTimer");
                // Gas is emitted on every tick the flag is set, including the one that finds the
                // timer at 0, so a release started at 80 calls releaseGasForSword 81 times.
                GasSystemHelper.releaseGasForSword(entity, level);
                if (releaseTimer > 0) {
                    entity.getPersistentData().m_128405_("gasReleaseTimer", releaseTimer - 1);
                } else {
                    entity.getPersistentData().m_128379_("gasReleasing", false);
                    level.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
                            SoundEvents.f_11937_, SoundSource.PLAYERS, 0.7f, 1.2f);
                }
            }
        }
    }

    @Override
    public void onUsingTick(ItemStack stack, LivingEntity player, int count) {
    }

    @Override
    public void m_5551_(ItemStack itemstack, Level world, LivingEntity entity, int time) {
        // Only players are handled, and the 60-tick cooldown is set even when no transition was in
        // progress.
        if (entity instanceof Player player) {
            player.m_36335_().m_41524_(this, 60); // 3-second cooldown
            if (isIgniting(itemstack) || isClosing(itemstack)) {
                // Interrupted transformation; reset states
                setIgniting(itemstack, false, player);
                // Both setters recompute the number from isIgnited, so a cancelled ignition
                // returns to 0 and a cancelled closing stays at 2 with the sword still ignited.
                setClosing(itemstack, false, player);
                setIgniteTimer(itemstack, 0);
            }
        }
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return false;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public void registerControllers(AnimationData data) {
        // A single controller with transition length 0; its predicate returns PlayState.STOP on
        // every call, so it stays stopped.
        data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        return PlayState.STOP;
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
