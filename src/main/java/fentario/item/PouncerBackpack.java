/*
 * Implements a wearable backpack whose state lives in the stack tag: a boolean "worn" flag and an
 * "Inventory" compound. Using it opens a PouncerMenu on the server and tells the menu which hand
 * holds the pack. wearBackpack and removeBackpack move the stack between the player's hand or
 * inventory and the BackpackSlot capability, then sync it to all clients. Changes to BackpackSlot
 * happen only inside server-side checks, while both sides mark the inventory changed.
 */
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
import fentario.world.inventory.PouncerMenu;

public class PouncerBackpack extends Item {
	public PouncerBackpack(Item.Properties properties) {
		// Whatever properties the caller supplies, m_41487_(1) is applied to them.
		super(properties.m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.m_21120_(hand);
		// The menu opens only on the server, and only when BackpackSlot holds no backpack.
		if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer
				&& (!BackpackSlot.hasBackpack(player) && !BackpackSlot.isWearingBackpack(player))) {
			// The hand is encoded twice in the same one-byte form: into the buffer given straight
			// to the menu built here, and by the lambda passed to openGui as extra data.
			NetworkHooks.openGui(serverPlayer, new MenuProvider() {
				@Override
				public Component m_5446_() {
					return new TranslatableComponent("item.rise_of_the_pkg_islands.pouncer_backpack");
				}

				public PouncerMenu createMenu(int id, Inventory playerInventory, Player player) {
					FriendlyByteBuf packetBuffer = new FriendlyByteBuf(Unpooled.buffer());
					// Buffer layout: one byte, 0 for main hand or 1 for off
					// hand.
					packetBuffer.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1);
					return new PouncerMenu(id, playerInventory, packetBuffer);
				}

				@Override
				public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
					return createMenu(id, inventory, player);
				}
			}, buf -> buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1));
			// Only a successful open returns m_19096_; every other case, including the client
			// side, passes.
			return InteractionResultHolder.m_19096_(stack);
		}
		return InteractionResultHolder.m_19098_(stack);
	}

	/**
	 * Does nothing if the player is already wearing a backpack. The copy is flagged as worn before
	 * it goes into BackpackSlot, and the held stack is then removed from the inventory. Both steps
	 * run only on the server.
	 */
	public void wearBackpack(Player player, InteractionHand hand) {
		ItemStack backpack = player.m_21120_(hand);
		if (!BackpackSlot.isWearingBackpack(player)) {
			ItemStack newBackpack = backpack.m_41777_();
			newBackpack.m_41784_().m_128379_("worn", true);
			if (!player.f_19853_.f_46443_) {
				BackpackSlot.setBackpack(player, newBackpack);
				player.m_150109_().m_36057_(backpack);
				FentaRioMod.syncBackpackToAllClients(player);
			}
			// Runs on both sides, even on the client where nothing was changed.
			player.m_150109_().m_6596_();
		}
	}

	/**
	 * Reads the "worn" boolean that wearBackpack, removeBackpack and setWorn write.
	 */
	public static boolean isWorn(ItemStack stack) {
		CompoundTag nbt = stack.m_41784_();
		return nbt.m_128471_("worn");
	}

	public static void setWorn(ItemStack stack, boolean worn) {
		stack.m_41784_().m_128379_("worn", worn);
	}

	/**
	 * Clears the flag on the worn stack and tries to put it back into the inventory. If m_36054_
	 * returns false, the stack goes to m_36176_ instead. The slot is then set to
	 * ItemStack.f_41583_ and synced to all clients.
	 */
	public void removeBackpack(Player player, InteractionHand hand) {
		if (BackpackSlot.isWearingBackpack(player)) {
			if (!player.f_19853_.f_46443_) {
				ItemStack backpack = BackpackSlot.getBackpack(player);
				backpack.m_41784_().m_128379_("worn", false);
				if (!player.m_150109_().m_36054_(backpack)) {
					player.m_36176_(backpack, false);
				}
				BackpackSlot.setBackpack(player, ItemStack.f_41583_);
				FentaRioMod.syncBackpackToAllClients(player);
			}
			player.m_150109_().m_6596_();
		}
	}

	/**
	 * Adds an empty "Inventory" compound only when the key is absent, so calling it again leaves
	 * any existing contents as they are.
	 */
	public static void initItemNbt(ItemStack itemstack) {
		CompoundTag nbt = itemstack.m_41784_();
		if (!nbt.m_128441_("Inventory")) {
			nbt.m_128365_("Inventory", new CompoundTag());
		}
	}
}
