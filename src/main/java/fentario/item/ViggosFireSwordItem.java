/*
 * Implements a fire sword that cycles through NBT flags on its stack: idle, igniting, ignited and
 * closing, which CustomModelData mirrors as 0, 1, 2 and 3. On the server, transform starts an
 * igniting or closing countdown in igniteTimer. The static onWorldTick handler then counts it down
 * for each player whose m_21205_ stack is the sword and settles the stack with setIgnited. Each
 * setter sends a ClientboundSetEquipmentPacket for MAINHAND when the level's f_46443_ is false.
 * Starting a countdown also calls m_36335_().m_41524_(this, 40), and transform checks m_41519_
 * before acting.
 */
package fentario.item;

import com.mojang.datafixers.util.Pair;

import java.util.Collections;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.network.protocol.Packet;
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
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import fentario.init.FentaRioModTabs;
import fentario.item.renderer.weapon.ViggosFireSwordRenderer;
import fentario.item.tier.HTTYDTier;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Registers the class on the Forge event bus so that the static onWorldTick runs.
 */
@Mod.EventBusSubscriber
public class ViggosFireSwordItem extends SwordItem implements IAnimatable {
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

	public ViggosFireSwordItem() {
		// Passes the FIRE_SWORD rank with Ingredient.f_43901_ to HTTYDTier; 3 and -1 are the
		// SwordItem damage and speed modifiers.
		super(new HTTYDTier(HTTYDTier.Rank.FIRE_SWORD, () -> Ingredient.f_43901_), 3, -1,
				new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL).m_41487_(1)
						.m_41497_(Rarity.EPIC));
	}

	public boolean isIgnited(ItemStack stack) {
		return stack.m_41784_().m_128471_("isIgnited");
	}

	/**
	 * Reaching ignited or off always clears igniting and closing, so setIgnited is the final step
	 * of either countdown.
	 */
	public void setIgnited(ItemStack stack, boolean ignited, Player player) {
		stack.m_41784_().m_128379_("isIgnited", ignited);
		stack.m_41784_().m_128379_("igniting", false);
		stack.m_41784_().m_128379_("closing", false);
		stack.m_41784_().m_128405_("CustomModelData", ignited ? 2 : 0);
		// The check must come first because the level is cast to ServerLevel inside it.
		if (!player.f_19853_.f_46443_) {
			((ServerLevel) player.f_19853_).m_142572_().m_6846_()
					.m_11268_((Packet<?>) new ClientboundSetEquipmentPacket(player.m_142049_(),
							Collections.singletonList(new Pair(EquipmentSlot.MAINHAND, stack.m_41777_()))));
		}
	}

	public boolean isIgniting(ItemStack stack) {
		return stack.m_41784_().m_128471_("igniting");
	}

	public void setIgniting(ItemStack stack, boolean igniting, Player player) {
		stack.m_41784_().m_128379_("igniting", igniting);
		stack.m_41784_().m_128379_("closing", false);
		// When igniting is cleared, CustomModelData falls back to 2 or 0 depending on isIgnited,
		// so cancelling an ignite on an unlit sword gives 0.
		stack.m_41784_().m_128405_("CustomModelData", igniting ? 1 : (isIgnited(stack) ? 2 : 0));
		if (!player.f_19853_.f_46443_) {
			((ServerLevel) player.f_19853_).m_142572_().m_6846_()
					.m_11268_((Packet<?>) new ClientboundSetEquipmentPacket(player.m_142049_(),
							Collections.singletonList(new Pair(EquipmentSlot.MAINHAND, stack.m_41777_()))));
			if (igniting) {
				// This call is made only when a countdown starts, and m_41519_ then blocks
				// transform until it turns false.
				player.m_36335_().m_41524_(this, 40);
			}
		}
	}

	public boolean isClosing(ItemStack stack) {
		return stack.m_41784_().m_128471_("closing");
	}

	public void setClosing(ItemStack stack, boolean closing, Player player) {
		stack.m_41784_().m_128379_("closing", closing);
		stack.m_41784_().m_128379_("igniting", false);
		// Closing shows 3, and clearing it shows 2 again, because isIgnited stays true until
		// setIgnited(false) runs at the end of the countdown.
		stack.m_41784_().m_128405_("CustomModelData", closing ? 3 : (isIgnited(stack) ? 2 : 0));
		if (!player.f_19853_.f_46443_) {
			((ServerLevel) player.f_19853_).m_142572_().m_6846_()
					.m_11268_((Packet<?>) new ClientboundSetEquipmentPacket(player.m_142049_(),
							Collections.singletonList(new Pair(EquipmentSlot.MAINHAND, stack.m_41777_()))));
			if (closing) {
				player.m_36335_().m_41524_(this, 40);
			}
		}
	}

	public int getIgniteTimer(ItemStack stack) {
		return stack.m_41784_().m_128451_("igniteTimer");
	}

	public void setIgniteTimer(ItemStack stack, int timer) {
		stack.m_41784_().m_128405_("igniteTimer", timer);
	}

	@Override
	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
		// The renderer is built on the first request and reused by this properties object after
		// that.
		consumer.accept(new IItemRenderProperties() {
			private ViggosFireSwordRenderer renderer = null;

			@Override
			public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
				if (renderer == null) {
					renderer = new ViggosFireSwordRenderer();
				}
				return renderer;
			}
		});
	}

	@Override
	public boolean m_7579_(ItemStack itemstack, LivingEntity entity, LivingEntity sourceentity) {
		// Both branches deal 10 through m_6469_ with DamageSource.f_19318_. The ignited branch
		// adds m_20254_(5) and a full-volume f_11705_, while the other plays f_11936_ at half
		// volume.
		if (isIgnited(itemstack)) {
			entity.m_20254_(5);
			entity.m_6469_(DamageSource.f_19318_, 10);
			entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					SoundEvents.f_11705_, SoundSource.PLAYERS, 1, 1);
		} else {
			entity.m_6469_(DamageSource.f_19318_, 10);
			entity.f_19853_.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(),
					SoundEvents.f_11936_, SoundSource.PLAYERS, 0.5F, 1);
		}
		return true;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level world, Player entity, InteractionHand hand) {
		// Use only returns the held stack through m_19098_ and does not touch the ignition flags.
		return InteractionResultHolder.m_19098_(entity.m_21120_(hand));
	}

	public void transform(Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		// All state changes happen on the server, so a client call does nothing.
		if (!player.f_19853_.f_46443_) {
			// An idle sword starts igniting with timer 3, and an ignited one starts closing with
			// timer 12; one tick each, igniting settles on the fourth tick and closing on the
			// thirteenth. While igniting, isIgnited is still false, so the second branch cannot
			// fire. While closing, isIgnited stays true, so only the m_41519_ check stops a second
			// press from restarting the close.
			if (!isIgnited(itemstack) && !isIgniting(itemstack) && !isClosing(itemstack)
					&& !player.m_36335_().m_41519_(this)) {
				setIgniting(itemstack, true, player);
				setIgniteTimer(itemstack, 3);
			} else if (isIgnited(itemstack) && !player.m_36335_().m_41519_(this)) {
				setClosing(itemstack, true, player);
				setIgniteTimer(itemstack, 12);
			}
		}
	}

	/**
	 * Writes an 80-tick gasReleaseTimer and a gasReleasing flag into the player's persistent data
	 * rather than the stack. It then calls m_41524_(this, 100), which also blocks transform while
	 * m_41519_ is true.
	 */
	public void releaseGas(Player player, InteractionHand hand) {
		if (!player.f_19853_.f_46443_) {
			if (player.m_36335_().m_41519_(this)) {
				return;
			}
			player.getPersistentData().m_128405_("gasReleaseTimer", 80);
			player.getPersistentData().m_128379_("gasReleasing", true);
			player.f_19853_.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
					SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0F, 0.8F);
			player.m_36335_().m_41524_(this, 100);
		}
	}

	@SubscribeEvent
	public static void onWorldTick(TickEvent.WorldTickEvent event) {
		// Runs once per server world per tick in the END phase; client worlds and the START phase
		// are skipped.
		if (event.phase != TickEvent.Phase.END || !(event.world instanceof ServerLevel))
			return;
		ServerLevel level = (ServerLevel) event.world;

		for (Player player : level.m_6907_()) {
			ItemStack mainHand = player.m_21205_();
			if (mainHand.m_41720_() instanceof ViggosFireSwordItem sword) {
				if (sword.isIgniting(mainHand) || sword.isClosing(mainHand)) {
					int timer = sword.getIgniteTimer(mainHand);
					if (timer > 0) {
						// frame is 0 only when the timer reads 6, so a closing countdown from 12
						// reaches it after six decrements and plays f_11937_.
						int frame = 6 - timer;
						if (frame == 0) {
							if (sword.isIgniting(mainHand)) {
								level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
										SoundEvents.f_11874_, SoundSource.PLAYERS, 0.5F, 1.0F);
							} else if (sword.isClosing(mainHand)) {
								level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
										SoundEvents.f_11937_, SoundSource.PLAYERS, 0.5F, 1.0F);
							}
						}
						sword.setIgniteTimer(mainHand, timer - 1);
					} else {
						// At zero the countdown flag is cleared first, then setIgnited writes the
						// final state, so closing ends with isIgnited false and CustomModelData 0.
						// Each call sends its own equipment packet.
						if (sword.isIgniting(mainHand)) {
							sword.setIgniting(mainHand, false, player);
							sword.setIgnited(mainHand, true, player);
						} else if (sword.isClosing(mainHand)) {
							sword.setClosing(mainHand, false, player);
							sword.setIgnited(mainHand, false, player);
						}
						level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
								SoundEvents.f_11874_, SoundSource.PLAYERS, 1.0F, 1.0F);
					}
				}
			}
		}
	}

	@Override
	public void onUsingTick(ItemStack stack, LivingEntity player, int count) {
	}

	@Override
	public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeLeft) {
		// Calls m_41524_(this, 60) and cancels any running countdown, leaving isIgnited and its
		// model value of 2 or 0 unchanged.
		if (entity instanceof Player) {
			((Player) entity).m_36335_().m_41524_(this, 60);
			if (isIgniting(stack) || isClosing(stack)) {
				setIgniting(stack, false, (Player) entity);
				setClosing(stack, false, (Player) entity);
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
		// The controller is registered for GeckoLib, but predicate always returns STOP, so nothing
		// plays through it.
		data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
	}

	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		return PlayState.STOP;
	}

	@Override
	public AnimationFactory getFactory() {
		return factory;
	}
}
