/*
 * Drives the satchel container screen. It resolves the satchel stack from a worn inventory item or
 * a hand byte, then copies its "Inventory" tag into a 27-slot handler. It adds three satchel rows,
 * then the main inventory, then the hotbar. Each handler change rewrites the tag, and closing the
 * menu rewrites it again and drops the "open" entry. The quick-move code assumes the satchel slots
 * are menu indices 0 to 26.
 */
package fentario.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import fentario.capability.BackpackSlot;
import fentario.init.FentaRioModMenus;
import fentario.item.BerkSatchelItem;

public class SatchelMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	public static final HashMap<String, Object> guistate = new HashMap<>();

	public final Level world;
	public final Player entity;
	public int x, y, z;

	private final IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	private final ItemStack satchelStack;

	public SatchelMenu(int wId, Inventory inv, FriendlyByteBuf extraData) {
		super(FentaRioModMenus.SATCHEL_MENU, wId);

		entity = inv.f_35978_;
		world = inv.f_35978_.f_19853_;

		// Determine which satchel is opened
		ItemStack backpack = ItemStack.f_41583_;

		// Stops at the first worn satchel among the inventory items. With none found, the stack
		// stays empty and the menu is treated as invalid.
		find: {
			// No extra data -> look for the worn satchel in the player's inventory
			if (extraData.readableBytes() < 1) {
				// Iterate player items to find the satchel
				for (ItemStack stack : inv.f_35978_.m_150109_().f_35974_) {
					if (stack.m_41720_() instanceof BerkSatchelItem && stack.m_41784_().m_128471_("worn")) {
						backpack = stack;

						break find;
					}
				}
			} else {
				// Get the hand from which the satchel was opened from
				byte hand = extraData.readByte();

				// -1 picks the equipped backpack slot, 0 the main hand, and any other byte the off
				// hand.
				if (hand == ((byte) -1)) { // backpack
					backpack = BackpackSlot.getBackpack(inv.f_35978_);
				} else {
					backpack = hand == 0 ?
						inv.f_35978_.m_21205_() :
							inv.f_35978_.m_21206_();
				}

			}
		}

		this.satchelStack = backpack;

		// Init satchel NBT if needed
		if (!satchelStack.m_41619_()) {
			BerkSatchelItem.initItemNbt(satchelStack);
		}

		// Create new item handler
		this.internal = new ItemStackHandler(27) {
			@Override
			protected void onContentsChanged(int slot) {
				// Sync item NBT
				if (!satchelStack.m_41619_()) {
					// Stores the full serialized handler after every slot change, so the tag never
					// lags behind the slots.
					satchelStack.m_41784_().m_128365_("Inventory", this.serializeNBT());
				}
			}
		};

		// Read NBT to slots
		if (!satchelStack.m_41619_() && satchelStack.m_41783_() != null && satchelStack.m_41783_().m_128441_("Inventory")) {
			((ItemStackHandler) internal).deserializeNBT(satchelStack.m_41783_().m_128469_("Inventory"));
		}

		// Add custom slots = 27
		for (int si = 0; si < 3; ++si) {
			for (int sj = 0; sj < 9; ++sj) {
				int index = sj + si * 9;

				// Added first, so they hold menu indices 0 to 26. Example: handler index 13 is row
				// 1, column 4, at x 18+72=90, y 29+18=47.
				customSlots.put(index, this.m_38897_(new SlotItemHandler(internal, index, 18 + sj * 18, 29 + si * 18) {
					// No satchels
					@Override
					public boolean m_5857_(ItemStack stack) {
						// Every satchel item is refused, whichever stack it is.
						return !(stack.m_41720_() instanceof BerkSatchelItem);
					}

				}));
			}
		}

		// Main player inventory
		for (int si = 0; si < 3; ++si) {
			for (int sj = 0; sj < 9; ++sj) {
				// Unlike the backpack menus, the main inventory comes before the hotbar here:
				// inventory slots 9 to 35 become menu indices 27 to 53, in rows at y 98, 116 and
				// 134.
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 18 + sj * 18, 98 + si * 18));

			}
		}

		// Hotbar
		for (int si = 0; si < 9; ++si) {
			// Hotbar slots become menu indices 54 to 62 at y 156.
			this.m_38897_(new Slot(inv, si, 18 + si * 18, 156));
		}
	}

	@Override
	public boolean m_6875_(Player player) {
		// Valid when the satchel is in hand or equipped
		if (!satchelStack.m_41619_()) {
			// Compares by item and tag against both hands and the equipped backpack. An empty
			// stack falls through to false.
			boolean inMainHand = ItemStack.m_150942_(player.m_21205_(), this.satchelStack);
			boolean inOffHand = ItemStack.m_150942_(player.m_21206_(), this.satchelStack);

			boolean isBackpack = BackpackSlot.isWearingBackpack(player) && ItemStack.m_150942_(BackpackSlot.getBackpack(player), this.satchelStack);

			return (inMainHand || inOffHand) || isBackpack;
		}

		return false;
	}

	@Override
	public ItemStack m_7648_(Player playerIn, int index) {
		ItemStack itemstack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(index);

		if (slot != null && slot.m_6657_()) {
			ItemStack itemstack1 = slot.m_7993_();
			itemstack = itemstack1.m_41777_();

			if (index < 27) {
				// Satchel to player: targets 27 to 62, scanning backwards, so hotbar slots are
				// tried before the main inventory. Player to satchel: targets 0 to 26 forwards.
				if (!this.m_38903_(itemstack1, 27, this.f_38839_.size(), true)) {
					return ItemStack.f_41583_;
				}
			} else if (!this.m_38903_(itemstack1, 0, 27, false)) {
				return ItemStack.f_41583_;
			}

			if (itemstack1.m_41619_()) {
				slot.m_5852_(ItemStack.f_41583_);
			} else {
				slot.m_6654_();
			}

			// An unchanged count means nothing moved, and the empty return ends the repeat loop.
			if (itemstack1.m_41613_() == itemstack.m_41613_()) {
				return ItemStack.f_41583_;
			}

			slot.m_142406_(playerIn, itemstack1);
		}

		return itemstack;
	}

	@Override
	public void m_6877_(Player playerIn) {
		// Base close logic runs before the final tag write.
		super.m_6877_(playerIn);

		// Make sure the NBT is synced
		if (!this.satchelStack.m_41619_()) {
			// Writes the final contents once more after the base close logic, and clears the open
			// animation's flag.
			this.satchelStack.m_41784_().m_128365_("Inventory", ((ItemStackHandler) this.internal).serializeNBT());
			this.satchelStack.m_41784_().m_128473_("open");
		}

	}

	@Override
	public Map<Integer, Slot> get() {
		// Exposes only the 27 satchel slots, keyed by handler index.
		return customSlots;
	}
}
