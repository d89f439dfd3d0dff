package fentario.item;

import io.netty.buffer.Unpooled;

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
import net.minecraftforge.network.NetworkHooks;

import fentario.FentaRioMod;
import fentario.capability.BackpackSlot;
import fentario.world.inventory.RuffrunnerMenu;

/**
 * Single-stack backpack; it opens from the hand only while not worn, and wearing it stores a copy
 * in the BackpackSlot capability.
 */
public class RuffrunnerBackpack extends Item {
	public RuffrunnerBackpack(Properties properties) {
		// Stack size 1, so each backpack keeps its own tag.
		super(properties.m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemInHand = player.m_21120_(hand); // Get the item in the hand
		// Opens only on the server, for a ServerPlayer, when BackpackSlot.hasBackpack is false;
		// every other case returns pass.
		if ((!level.f_46443_ && player instanceof ServerPlayer serverPlayer) && !BackpackSlot.hasBackpack(player)) {
			// Check if the player is not wearing the backpack in the capability, then open the menu
			if (!BackpackSlot.isWearingBackpack(player)) {
				NetworkHooks.openGui(serverPlayer, new MenuProvider() {
					@Override
					public Component m_5446_() {
						return new TranslatableComponent("item.rise_of_the_pkg_islands.ruffrunner_backpack");
					}

					public RuffrunnerMenu createMenu(int id, Inventory inventory, Player player) {
						FriendlyByteBuf packetBuffer = new FriendlyByteBuf(Unpooled.buffer());
						// Pass hand info as a primitive for the menu constructor
						packetBuffer.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1);
						return new RuffrunnerMenu(id, inventory, packetBuffer);
					}

					@Override
					public AbstractContainerMenu m_7208_(int pContainerId, Inventory pPlayerInventory,
							Player pPlayer) {
						// Delegates to createMenu, which includes the hand information
						return createMenu(pContainerId, pPlayerInventory, pPlayer);
					}
				}, buf -> buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1));
				return InteractionResultHolder.m_19096_(itemInHand);
			}
		}
		// Return pass if menu wasn't opened or on client side
		return InteractionResultHolder.m_19098_(itemInHand);
	}

	public void wearBackpack(Player player, InteractionHand hand) {
		ItemStack itemInHand = player.m_21120_(hand);
		if (!BackpackSlot.isWearingBackpack(player)) {
			// Make a copy of the backpack item for the player
			ItemStack backpackCopy = itemInHand.m_41777_();
			backpackCopy.m_41784_().m_128379_("worn", true);
			// Sync the capability to the client and all tracking clients
			if (!player.f_19853_.f_46443_) {
				BackpackSlot.setBackpack(player, backpackCopy);
				// Remove the item in hand
				player.m_150109_().m_36057_(itemInHand);
				FentaRioMod.syncBackpackToAllClients(player);
			}
			player.m_150109_().m_6596_(); // Update the inventory of the player
		}
	}

	public static boolean isWorn(ItemStack itemStack) {
		CompoundTag tag = itemStack.m_41784_();
		return tag.m_128471_("worn");
	}

	public static void setWorn(ItemStack itemStack, boolean worn) {
		itemStack.m_41784_().m_128379_("worn", worn);
	}

	public void removeBackpack(Player player, InteractionHand hand) {
		if (BackpackSlot.isWearingBackpack(player)) {
			// Remove the backpack from the capability and add it to the player's inventory
			if (!player.f_19853_.f_46443_) {
				// Set the worn state to false and add it to the player's inventory
				ItemStack removedBackpack = BackpackSlot.getBackpack(player);
				removedBackpack.m_41784_().m_128379_("worn", false); // Set the worn state to false
				// If the inventory cannot take the backpack, it is dropped so it is not lost.
				if (!player.m_150109_().m_36054_(removedBackpack)) { // Add the backpack to the player's inventory
					player.m_36176_(removedBackpack, false); // Drop it if the inventory is full
				}
				// The slot is emptied only after the item has been returned or dropped, and then
				// synced.
				BackpackSlot.setBackpack(player, ItemStack.f_41583_);
				FentaRioMod.syncBackpackToAllClients(player); // Sync to all clients
			}
			player.m_150109_().m_6596_(); // Update the inventory of the player
		}
	}

	public static void initItemNbt(ItemStack stack) {
		CompoundTag nbt = stack.m_41784_();
		// Existing Inventory contents are kept; only a missing tag is added.
		if (!nbt.m_128441_("Inventory")) {
			nbt.m_128365_("Inventory", new CompoundTag());
		}
	}
}
