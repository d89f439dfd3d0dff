/*
 * A sword whose ignition state lives in the stack's compound under isIgnited, igniting, closing
 * and igniteTimer. CustomModelData mirrors that state as 0 (off), 1 (igniting), 2 (ignited) or 3
 * (closing). transform starts a transition on the server; the static world-tick handler,
 * registered through Mod.EventBusSubscriber, counts igniteTimer down and then commits isIgnited;
 * m_5551_ cancels any transition in progress. Each setter, when run with f_46443_ false, sends a
 * copy of the stack to clients. Hits deal 9 damage, and m_20254_(5) is added while the blade is
 * ignited.
 */
package fentario.item;

import com.mojang.datafixers.util.Pair;

import java.util.Collections;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.init.FentaRioModTabs;
import fentario.item.renderer.weapon.DragonBladeRenderer;
import fentario.item.tier.HTTYDTier;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

@Mod.EventBusSubscriber
public class DragonBladeItem extends SwordItem implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
    public DragonBladeItem() {
        super(new HTTYDTier(HTTYDTier.Rank.DRAGON_BLADE), 3, 0f,
                new Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL).m_41487_(1).m_41497_(Rarity.EPIC));
    }

    public boolean isIgnited(ItemStack stack) {
        return stack.m_41784_().m_128471_("isIgnited");
    }

    public void setIgnited(ItemStack stack, boolean value, Player player) {
        // Settling into a final state clears both transition flags, and the model code follows
        // value: 2 when lit, 0 when not.
        stack.m_41784_().m_128379_("isIgnited", value);
        stack.m_41784_().m_128379_("igniting", false);
        stack.m_41784_().m_128379_("closing", false);
        stack.m_41784_().m_128405_("CustomModelData", value ? 2 : 0);

        // The packet always names the MAINHAND slot and carries m_41777_() of the stack.
        if (!player.f_19853_.f_46443_) {
            // Sync the changed stack to all clients
            ((ServerLevel) player.f_19853_).m_142572_().m_6846_().m_11268_(
                    new ClientboundSetEquipmentPacket(player.m_142049_(), Collections.singletonList(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));

        }
    }

    public boolean isIgniting(ItemStack stack) {
        return stack.m_41784_().m_128471_("igniting");
    }

    public void setIgniting(ItemStack stack, boolean value, Player player) {
        stack.m_41784_().m_128379_("igniting", value);
        stack.m_41784_().m_128379_("closing", false);

        // Ending ignition falls back to the settled code: value false with isIgnited true gives 2,
        // otherwise 0.
        stack.m_41784_().m_128405_("CustomModelData", value ? 1 : (isIgnited(stack) ? 2 : 0));

        if (!player.f_19853_.f_46443_) {
            // Sync the changed stack to all clients
            ((ServerLevel) player.f_19853_).m_142572_().m_6846_().m_11268_(
                    new ClientboundSetEquipmentPacket(player.m_142049_(), Collections.singletonList(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));


            // Only starting a transition registers 40 through m_41524_, the same entry that
            // transform checks with m_41519_(this).
            if (value) {
                player.m_36335_().m_41524_(this, 40);
            }
        }
    }

    public boolean isClosing(ItemStack stack) {
        return stack.m_41784_().m_128471_("closing");
    }

    public void setClosing(ItemStack stack, boolean value, Player player) {
        stack.m_41784_().m_128379_("closing", value);
        stack.m_41784_().m_128379_("igniting", false);

        // Mirrors setIgniting, with 3 as the closing code.
        stack.m_41784_().m_128405_("CustomModelData", value ? 3 : (isIgnited(stack) ? 2 : 0));

        if (!player.f_19853_.f_46443_) {
            ((ServerLevel) player.f_19853_).m_142572_().m_6846_().m_11268_(
                    new ClientboundSetEquipmentPacket(player.m_142049_(), Collections.singletonList(Pair.of(EquipmentSlot.MAINHAND, stack.m_41777_()))));
            if (value) {
                player.m_36335_().m_41524_(this, 40);
            }
        }
    }

    public int getIgniteTimer(ItemStack stack) {
        return stack.m_41784_().m_128451_("igniteTimer");
    }

    public void setIgniteTimer(ItemStack stack, int value) {
        stack.m_41784_().m_128405_("igniteTimer", value);
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            private DragonBladeRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
                if (renderer == null)
                    renderer = new DragonBladeRenderer();

                return renderer;
            }
        });
    }

    @Override
    public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
        // Both branches deal 9 damage from f_19318_; the ignited branch adds m_20254_(5) and plays
        // its sound at volume 1.0 instead of 0.5.
        if (isIgnited(itemstack)) {
            entity.m_20254_(5);
            entity.m_6469_(DamageSource.f_19318_, 9f);
            entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11705_, SoundSource.PLAYERS, 1.0F, 1.0F);
        } else {
            entity.m_6469_(DamageSource.f_19318_, 9f);
            entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11936_, SoundSource.PLAYERS, 0.5F, 1.0F);
        }
        return true;
    }


    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
        // Returns m_19098_ of the held stack without touching its state; transform is the entry
        // point that changes it.
        return InteractionResultHolder.m_19098_(entity.m_21120_(hand));
    }

    public void transform(Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);

        if (!player.f_19853_.f_46443_) {
            // Ignition starts only from the fully idle state with no m_41519_ entry; a timer of 3
            // means three counting ticks plus one finishing tick.
            if (!isIgnited(itemstack) && !isIgniting(itemstack) && !isClosing(itemstack) && !player.m_36335_().m_41519_(this)) {
                setIgniting(itemstack, true, player);
                setIgniteTimer(itemstack, 3);
            } else {
                // Closing is possible only once ignited and runs for 12 counting ticks; a stack
                // that is mid-transition falls through, and nothing happens.
                if (isIgnited(itemstack) && !player.m_36335_().m_41519_(this)) {
                    setClosing(itemstack, true, player);
                    setIgniteTimer(itemstack, 12);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onWorldTick(TickEvent.WorldTickEvent event) {
        // Only the END phase of server levels is handled, so each world advances the timers once
        // per tick.
        if (event.phase != TickEvent.Phase.END || !(event.world instanceof ServerLevel level)) {
            return;
        }

        for (Player player : level.m_6907_()) {
            ItemStack mainHand = player.m_21205_();
            // Only the main-hand stack is examined, and only while a transition flag is set.
            if (mainHand.m_41720_() instanceof DragonBladeItem dragonBlade &&
                    (dragonBlade.isIgniting(mainHand) || dragonBlade.isClosing(mainHand))) {
                int timer = dragonBlade.getIgniteTimer(mainHand);
                if (timer > 0) {
                    // frame is 0 only when timer is 6, the single case that plays the opening or
                    // closing sound; every other value just counts down.
                    int frame = 6 - timer;
                    switch (frame) {
                        case 0:
                            if (dragonBlade.isIgniting(mainHand)) {
                                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                        SoundEvents.f_11874_, SoundSource.PLAYERS, 0.5F, 1.0F);
                            } else if (dragonBlade.isClosing(mainHand)) {
                                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                                        SoundEvents.f_11937_, SoundSource.PLAYERS, 0.5F, 1.0F);
                            }
                            break;
                    }
                    dragonBlade.setIgniteTimer(mainHand, timer - 1);
                } else {
                    // The timer has reached 0, and the flag is cleared before setIgnited writes
                    // the final model code. Igniting from 3 counts 3, 2, 1 and commits on the
                    // fourth tick, ending with isIgnited true and CustomModelData 2; each setter
                    // sends its own packet.
                    if (dragonBlade.isIgniting(mainHand)) {
                        dragonBlade.setIgniting(mainHand, false, player);
                        dragonBlade.setIgnited(mainHand, true, player);
                    } else if (dragonBlade.isClosing(mainHand)) {
                        dragonBlade.setClosing(mainHand, false, player);
                        dragonBlade.setIgnited(mainHand, false, player);
                    }
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0F, 1.0F);
                }
            }
        }
    }

    @Override
    public void onUsingTick(ItemStack itemstack, LivingEntity player, int count) {
    }

    @Override
    public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeLeft) {
        if (entity instanceof Player player) {
            // Any release registers 60, and a transition in progress is cancelled with isIgnited
            // left as it was, so the model code returns to 2 or 0.
            player.m_36335_().m_41524_(this, 60);
            if (isIgniting(stack) || isClosing(stack)) {
                setIgniting(stack, false, player);
                setClosing(stack, false, player);
                setIgniteTimer(stack, 0);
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
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Always returns STOP, so the registered controller never plays an animation.
        return PlayState.STOP;
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
