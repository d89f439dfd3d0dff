/*
 * Backs the container screen for a pouncer-type backpack item. The constructor picks the stack
 * being opened, loads its saved contents into an 18-slot item handler, and lays out the backpack,
 * hotbar and main-inventory slots. The stack comes either from a worn stack found in the inventory
 * or from a hand byte in the extra data. Every change to the handler is written back into the
 * stack's "Inventory" tag, and closing the menu writes it once more. The validity check and
 * shift-click moves both depend on the backpack slots being the first 18 menu slots.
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
import fentario.item.DartBackpack;
import fentario.item.PouncerBackpack;

public class PouncerMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
	public static final HashMap<String, Object> guistate = new HashMap<>();

	public final Level world;
	public final Player entity;
	public int x, y, z;

	private final IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();

	private final ItemStack satchelStack;

	public PouncerMenu(int wId, Inventory inv, FriendlyByteBuf extraData) {
		super(FentaRioModMenus.POUNCER_MENU, wId);

		entity = inv.f_35978_;
		world = inv.f_35978_.f_19853_;

		// Determine which backpack is opened
		ItemStack backpack = ItemStack.f_41583_;

		// The labelled block lets the inventory scan stop at the first match. If no worn pouncer
		// stack is found, backpack stays the empty stack, and the validity check then returns
		// false, so the menu closes.
		find: {
			// No extra data -> look for the worn backpack in the player's inventory
			if (extraData.readableBytes() < 1) {
				// Iterate player items to find the backpack
				for (ItemStack stack : inv.f_35978_.m_150109_().f_35974_) {
					if (stack.m_41720_() instanceof PouncerBackpack && stack.m_41784_().m_128471_("worn")) {
						backpack = stack;

						break find;
					}
				}
			} else {
				// Get the hand from which the backpack was opened from
				byte hand = extraData.readByte();

				// Byte -1 selects the equipped backpack slot, 0 the main hand, and any other value
				// the off hand.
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

		// Init backpack NBT if needed
		if (!satchelStack.m_41619_()) {
			PouncerBackpack.initItemNbt(satchelStack);
		}

		// Create new item handler
		this.internal = new ItemStackHandler(18) {
			@Override
			protected void onContentsChanged(int slot) {
				// Sync item NBT
				if (!satchelStack.m_41619_()) {
					// Rewrites the whole handler into the tag after each single-slot change, so
					// the stack's tag matches the slots at every step and not only on close.
					satchelStack.m_41784_().m_128365_("Inventory", this.serializeNBT());
				}
			}
		};

		// Read NBT to slots
		if (!satchelStack.m_41619_() && satchelStack.m_41783_() != null && satchelStack.m_41783_().m_128441_("Inventory")) {
			((ItemStackHandler) internal).deserializeNBT(satchelStack.m_41783_().m_128469_("Inventory"));
		}

		// Add custom slots = 18
		for (int si = 0; si < 2; ++si) {
			for (int sj = 0; sj < 9; ++sj) {
				int index = sj + si * 9;

				// Backpack slots are added before any player slot, so they get menu indices 0 to
				// 17, the range the quick-move code treats as the backpack. Example: handler index
				// 10 is row 1, column 1, placed at x 17+19=36, y 105+18=123.
				customSlots.put(index, this.m_38897_(new SlotItemHandler(internal, index, 17 + sj * 19, 105 + si * 18) {
					// No Dart backpacks
					@Override
					public boolean m_5857_(ItemStack stack) {
						// Rejects dart backpacks and the exact stack object this menu edits. The
						// second test compares references, so an equal copy is still accepted.
						return !(stack.m_41720_() instanceof DartBackpack) && stack != satchelStack;
					}

				}));
			}
		}

		// Hotbar
		for (int si = 0; si < 9; ++si) {
			// Hotbar slots take menu indices 18 to 26 and sit in one row at y 238.
			this.m_38897_(new Slot(inv, si, 17 + si * 19, 238));
		}

		// Main player inventory
		for (int si = 0; si < 3; ++si) {
			for (int sj = 0; sj < 9; ++sj) {
				int height = 0;

				// Per-row height nudge
				switch (si) {
				case 0: {
					height = 9;

					break;
				}
				case 1: {
					height = 2;

					break;
				}

				case 2: {
					height = -5;

					break;
				}
				}

				// Inventory slots 9 to 35 become menu indices 27 to 53. The nudge makes the row
				// gaps uneven: rows land at y 175, 194 and 213.
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 17 + sj * 19, 166 + si * 26 + height));

			}
		}
	}

	@Override
	public boolean m_6875_(Player player) {
		// Valid when the backpack is in hand or equipped
		if (!satchelStack.m_41619_()) {
			// Stacks are compared by item and tag. An empty menu stack skips all three checks and
			// reaches the final false.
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

			if (index < 18) {
				// A backpack slot moves into the player slots from 18 to the end, searching from
				// the last slot backwards. A player slot moves into backpack slots 0 to 17 from
				// the first. Returning the empty stack when nothing fits tells the caller to stop
				// repeating the move.
				if (!this.m_38903_(itemstack1, 18, this.f_38839_.size(), true)) {
					return ItemStack.f_41583_;
				}
			} else if (!this.m_38903_(itemstack1, 0, 18, false)) {
				return ItemStack.f_41583_;
			}

			if (itemstack1.m_41619_()) {
				slot.m_5852_(ItemStack.f_41583_);
			} else {
				slot.m_6654_();
			}

			// An unchanged count means nothing moved. Otherwise the copy of the original stack is
			// returned after the take callback.
			if (itemstack1.m_41613_() == itemstack.m_41613_()) {
				return ItemStack.f_41583_;
			}

			slot.m_142406_(playerIn, itemstack1);
		}

		return itemstack;
	}

	@Override
	public void m_6877_(Player playerIn) {
		// The base close logic runs first, and then the final contents are written to the stack's
		// tag.
		super.m_6877_(playerIn);

		// Make sure the NBT is synced
		if (!this.satchelStack.m_41619_()) {
			this.satchelStack.m_41784_().m_128365_("Inventory", ((ItemStackHandler) this.internal).serializeNBT());
		}

	}

	@Override
	public Map<Integer, Slot> get() {
		// Holds only the backpack slots, keyed by handler index 0 to 17.
		return customSlots;
	}
}
