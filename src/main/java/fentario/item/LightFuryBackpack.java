/*
 * Item that opens a LightFuryMenu on use and moves a stack between the player's inventory and
 * BackpackSlot. wearBackpack and removeBackpack keep a worn boolean in the stack's tag in step
 * with that slot. When f_46443_ is false, they also sync the slot through
 * FentaRioMod.syncBackpackToAllClients.
 */
package fentario.item;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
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
import fentario.world.inventory.LightFuryMenu;

public class LightFuryBackpack extends Item {

	public LightFuryBackpack(Item.Properties properties) {
		// Every instance passes 1 to m_41487_, overriding whatever the caller set there.
		super(properties.m_41487_(1));
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack backpackStack = player.m_21120_(hand);
		// The menu opens only when f_46443_ is false, the player is a ServerPlayer and no backpack
		// is in BackpackSlot; every other case falls through to the result at the end.
		if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
			if (!BackpackSlot.hasBackpack(player) && !BackpackSlot.isWearingBackpack(player)) {
				// Both menus read one hand byte. createMenu writes it into a fresh buffer for the
				// menu built here, and the lambda after the provider writes the same byte into the
				// data Forge sends with the open request, so the two encodings must match.
				NetworkHooks.openGui(serverPlayer, new MenuProvider() {
					public Component m_5446_() {
						return new TranslatableComponent("item.rise_of_the_pkg_islands.light_fury_backpack");
					}

					public LightFuryMenu createMenu(int sid, Inventory playerInventory, Player playerEntity) {
						// Buffer layout: one byte for the hand, 0 for main
						// hand and 1 for off hand.
						FriendlyByteBuf packetBuffer = new FriendlyByteBuf(Unpooled.buffer());
						packetBuffer.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1);
						return new LightFuryMenu(sid, playerInventory, packetBuffer);
					}

					public AbstractContainerMenu m_7208_(int sid, Inventory playerInventory, Player playerEntity) {
						return createMenu(sid, playerInventory, playerEntity);
					}
				}, buf -> buf.writeByte(hand == InteractionHand.MAIN_HAND ? 0 : 1));
				return InteractionResultHolder.m_19096_(backpackStack);
			}
		}
		return InteractionResultHolder.m_19098_(backpackStack);
	}

	public void wearBackpack(Player player, InteractionHand hand) {
		ItemStack backpackStack = player.m_21120_(hand);
		if (!BackpackSlot.isWearingBackpack(player)) {
			// The worn flag goes on stackCopy, which is what BackpackSlot stores; backpackStack
			// itself is passed to m_36057_.
			ItemStack stackCopy = backpackStack.m_41777_();
			stackCopy.m_41784_().m_128379_("worn", true);
			if (!player.f_19853_.f_46443_) {
				BackpackSlot.setBackpack(player, stackCopy);
				player.m_150109_().m_36057_(backpackStack);
				FentaRioMod.syncBackpackToAllClients(player);
			}
			player.m_150109_().m_6596_();
		}
	}

	/**
	 * Uses the same worn key that wearBackpack and removeBackpack write directly, so its spelling
	 * must match in all four places.
	 */
	public static boolean isWorn(ItemStack stack) {
		CompoundTag nbt = stack.m_41784_();
		return nbt.m_128471_("worn");
	}

	public static void setWorn(ItemStack stack, boolean worn) {
		stack.m_41784_().m_128379_("worn", worn);
	}

	public void removeBackpack(Player player, InteractionHand hand) {
		if (BackpackSlot.isWearingBackpack(player)) {
			if (!player.f_19853_.f_46443_) {

				ItemStack backpack = BackpackSlot.getBackpack(player);

				backpack.m_41784_().m_128379_("worn", false);
				// If m_36054_ returns false the stack goes to m_36176_ instead. Either way the
				// flag was cleared first, so isWorn reads false on it.
				if (!player.m_150109_().m_36054_(backpack)) {
					player.m_36176_(backpack, false);
				}
				BackpackSlot.setBackpack(player, ItemStack.f_41583_);
				FentaRioMod.syncBackpackToAllClients(player);
			}
			player.m_150109_().m_6596_();
		}
	}

	public static void initItemNbt(ItemStack stack) {
		CompoundTag nbt = stack.m_41784_();
		// Adds an empty Inventory compound only when the key is absent, so existing contents
		// survive repeated calls.
		if (!nbt.m_128441_("Inventory")) {
			nbt.m_128365_("Inventory", new CompoundTag());
		}
	}
}
