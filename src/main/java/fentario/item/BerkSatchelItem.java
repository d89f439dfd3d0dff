package fentario.item;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.network.NetworkHooks;

import fentario.FentaRioMod;
import fentario.capability.BackpackSlot;
import fentario.item.renderer.BerkSatchelRenderer;
import fentario.world.inventory.SatchelMenu;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * Single-stack satchel; its "worn" flag picks the animation and marks the copy stored in the
 * backpack slot.
 */
public class BerkSatchelItem extends Item implements IAnimatable {

	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

	public BerkSatchelItem(Properties properties) {
		super(properties.m_41487_(1));
	}

	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	/**
	 * Extra data index 0 is cast straight to ItemStack. Worn loops "wear"; the "open" flag, set
	 * while the satchel's menu is open, plays "open" once; otherwise "idle". The predicate never
	 * stops.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		var stack = (ItemStack) event.getExtraData().get(0);
		var builder = new AnimationBuilder();
		if (stack.m_41784_().m_128471_("worn")) {
			builder.addAnimation("wear", true);
		} else if (stack.m_41784_().m_128471_("open")) {
			builder.addAnimation("open", false);
		} else {
			builder.addAnimation("idle", true);
		}
		event.getController().setAnimation(builder);

		return PlayState.CONTINUE;
	}

	@Override
	public AnimationFactory getFactory() {
		return factory;
	}

	@Override
	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
		consumer.accept(new IItemRenderProperties() {

			// Created on first request and then reused for every render.
			private BerkSatchelRenderer renderer = null;

			@Override
			public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
				if (renderer == null)
					renderer = new BerkSatchelRenderer();

				return renderer;
			}
		});
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		var stack = player.m_21120_(hand);
		// The menu opens only on the server for a ServerPlayer holding a backpack that is not
		// worn; every other case returns the second result.
		if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
			// Only open the menu when the player's backpack slot is empty
			if (!BackpackSlot.hasBackpack(player) && !BackpackSlot.isWearingBackpack(player)) {
				NetworkHooks.openGui(serverPlayer, new MenuProvider() {
					@Override
					public Component m_5446_() {
						return new TranslatableComponent("item.rise_of_the_pkg_islands.berk_satchel");
					}

					public SatchelMenu createMenu(int containerId, Inventory playerInventory, Player player) {
						var buffer = new FriendlyByteBuf(Unpooled.buffer());
                        // Written as a hand byte (0 main, 1 off); SatchelMenu
                        // reads it from this buffer.
						buffer.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1);
						return new SatchelMenu(containerId, playerInventory, buffer);
					}

					@Override
					public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
						return createMenu(containerId, playerInventory, player);
					}
				}, buf -> buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1));

				var controller = GeckoLibUtil.getControllerForStack(factory, stack, "controller");
				// Reloading first makes the one-shot "open" restart even if it played before.
				controller.markNeedsReload();
				controller.setAnimation(new AnimationBuilder().addAnimation("open", false));
				// The flag travels with the stack to clients, whose predicate plays "open"; the menu
				// clears it on close.
				stack.m_41784_().m_128379_("open", true);

				return InteractionResultHolder.m_19096_(stack);
			}
		}
		return InteractionResultHolder.m_19098_(stack);
	}

	/**
	 * No-op while a backpack is already worn. The worn flag goes on a copy, and the server swaps
	 * the hand stack for that copy in the slot before syncing.
	 */
	public void wearBackpack(Player player, InteractionHand hand) {
		var stack = player.m_21120_(hand);
		// If the player is not already wearing a backpack
		if (!BackpackSlot.isWearingBackpack(player)) {

			var stackCopy = stack.m_41777_();
			stackCopy.m_41784_().m_128379_("worn", true); // Mark the stack as worn

			// Server-side only
			if (!player.f_19853_.f_46443_) {
				BackpackSlot.setBackpack(player, stackCopy);
				player.m_150109_().m_36057_(stack);

				// Synchronize backpack state with all clients
				FentaRioMod.syncBackpackToAllClients(player);
			}

			// Runs on both sides, so the client inventory is marked changed even though only the
			// server moves stacks.
			player.m_150109_().m_6596_();
		}
	}

	/**
	 * A missing "worn" key reads as false.
	 */
	public static boolean isWorn(ItemStack stack) {
		var tag = stack.m_41784_();
		return tag.m_128471_("worn");
	}

	public static void setWorn(ItemStack stack, boolean worn) {
		stack.m_41784_().m_128379_("worn", worn);
	}

	/**
	 * Server only: clears the flag, puts the stack back in the inventory (or drops it when full),
	 * empties the slot, then syncs to all clients.
	 */
	public void removeBackpack(Player player, InteractionHand hand) {
		// If the player is wearing a backpack
		if (BackpackSlot.isWearingBackpack(player)) {
			// Server-side only
			if (!player.f_19853_.f_46443_) {
				var backpack = BackpackSlot.getBackpack(player);
				backpack.m_41784_().m_128379_("worn", false); // Mark the stack as unworn
				if (!player.m_150109_().m_36054_(backpack)) { // Return backpack to inventory
					player.m_36176_(backpack, false); // No room: drop it
				}
				BackpackSlot.setBackpack(player, ItemStack.f_41583_); // Clear backpack slot

				// Synchronize backpack state with all clients
				FentaRioMod.syncBackpackToAllClients(player);
			}

			player.m_150109_().m_6596_();
		}
	}

	/**
	 * Adds an empty "Inventory" compound only when absent, so repeat calls keep existing contents.
	 */
	public static void initItemNbt(ItemStack stack) {
		var tag = stack.m_41784_();
		if (!tag.m_128441_("Inventory")) {
			tag.m_128365_("Inventory", new CompoundTag());
		}
	}
}
