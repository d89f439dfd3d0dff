/*
 * Builds a menu over 27 slots of items stored in a satchel item's tag, followed by the player's 27
 * inventory slots and 9 hotbar slots. The constructor picks the satchel stack from a byte in
 * extraData (-1 for the BackpackSlot stack, 0 for m_21205_, anything else for m_21206_). With no
 * byte, it scans the player's inventory for a HeatherSatchelItem whose tag has "worn" set. The
 * item handler writes its contents to the stack's "Inventory" key on every change, and m_6877_
 * writes them once more. Shift-moves run between the satchel range 0–26 and the player range from
 * 27 on.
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
import fentario.item.HeatherSatchelItem;

public class HeatherSatchelMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {


	public static final HashMap<String, Object> guistate = new HashMap<>();

	public final Level world;
	public final Player entity;
	public int x, y, z;

	private final IItemHandler internal;
	private final Map<Integer, Slot> customSlots = new HashMap<>();
	private final ItemStack satchelStack;

	public HeatherSatchelMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		super(FentaRioModMenus.HEATHER_SATCHEL_MENU, id);

		this.entity = inv.f_35978_;
		this.world = inv.f_35978_.f_19853_;

		ItemStack temp = ItemStack.f_41583_;

		// When no byte can be read, the inventory scan below is the fallback, and if it finds
		// nothing, satchelStack stays empty.
		if (extraData != null && extraData.readableBytes() >= 1) { // La main est indiquée dans les données
			byte hand = extraData.readByte();

			if (hand == -1) { // Sac porté dans le slot dédié
				temp = BackpackSlot.getBackpack(inv.f_35978_);
			} else {
				// A byte of 1, which the provider writes for the off hand, lands here just like
				// any other value except -1 and 0.
				temp = hand == 0 ? inv.f_35978_.m_21205_() : inv.f_35978_.m_21206_();
			}
		} else {
			for (ItemStack stack : inv.f_35978_.m_150109_().f_35974_) {
				if (stack.m_41720_() instanceof HeatherSatchelItem && stack.m_41784_().m_128471_("worn")) {
					temp = stack; // Trouvé dans l'inventaire
					break;
				}
			}
		}
		satchelStack = temp;

		// With an empty satchelStack, the tag is never initialised or saved, and m_6875_ returns
		// false.
		if (!satchelStack.m_41619_()) {
			HeatherSatchelItem.initItemNbt(satchelStack);
		}

		this.internal = new ItemStackHandler(27) {
			@Override
			protected void onContentsChanged(int slot) {
				if (!satchelStack.m_41619_()) {
					satchelStack.m_41784_().m_128365_("Inventory", this.serializeNBT());
				}
			}
		};
		// Saved contents load only when the "Inventory" key exists, so a new satchel starts with
		// 27 empty slots.
		if (!satchelStack.m_41619_() && satchelStack.m_41783_() != null && satchelStack.m_41783_().m_128441_("Inventory")) {
			((ItemStackHandler) this.internal).deserializeNBT(satchelStack.m_41783_().m_128469_("Inventory"));
		}

		// Satchel slots take handler and menu indices 0–26, and customSlots maps each index to its
		// slot for get.
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				customSlots.put(sj + si * 9, this.m_38897_(new SlotItemHandler(this.internal, sj + si * 9, 18 + sj * 18, 29 + si * 18) {
					@Override
					public boolean m_5857_(ItemStack stack) {
						// Refusing HeatherSatchelItem stacks keeps one satchel from being stored
						// inside another.
						return !(stack.m_41720_() instanceof HeatherSatchelItem);
					}
				}));
		// The main grid uses inventory indices 9–35 and the hotbar uses 0–8, which become menu
		// indices 27–62.
		for (int si = 0; si < 3; ++si)
			for (int sj = 0; sj < 9; ++sj)
				this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 18 + sj * 18, 98 + si * 18));
		for (int si = 0; si < 9; ++si)
			this.m_38897_(new Slot(inv, si, 18 + si * 18, 156));
	}

	@Override
	public boolean m_6875_(Player player) {
		if (!satchelStack.m_41619_()) {
			// The menu stays open only while the same satchel passes m_150942_ against either hand
			// or, when worn, against the backpack slot.
			boolean isInHand = ItemStack.m_150942_(player.m_21205_(), satchelStack) || ItemStack.m_150942_(player.m_21206_(), satchelStack);
			boolean isInBackpackSlot = BackpackSlot.isWearingBackpack(player) && ItemStack.m_150942_(BackpackSlot.getBackpack(player), satchelStack);
			return isInHand || isInBackpackSlot;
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
			// Satchel items go to the player range, filled from its end by the true flag, and
			// player items go into satchel range 0–26.
			if (index < 27) {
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
			// An unchanged count means nothing moved, so an empty stack is returned.
			if (itemstack1.m_41613_() == itemstack.m_41613_()) {
				return ItemStack.f_41583_;
			}
			slot.m_142406_(playerIn, itemstack1);
		}
		return itemstack;
	}

	@Override
	public void m_6877_(Player playerIn) {
		super.m_6877_(playerIn);
		// The tag is saved once more on close, independently of onContentsChanged, and the open
		// animation's flag is cleared.
		if (!satchelStack.m_41619_()) {
			satchelStack.m_41784_().m_128365_("Inventory", ((ItemStackHandler) internal).serializeNBT());
			satchelStack.m_41784_().m_128473_("open");
		}
	}

	@Override
	public Map<Integer, Slot> get() {
		return customSlots;
	}
}
