/*
 * Lays out a menu that pairs a 36-slot container held by an AlvintheTreacherousEntity with the
 * opening player's inventory. Opening the menu sets the entity's GUI-open flag and closing it
 * clears it. The menu stays valid only while the entity exists, is alive and is within 8 blocks of
 * the player. Shift-clicks move stacks between the entity slots and the player slots.
 */
package fentario.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import fentario.entity.AlvintheTreacherousEntity;
import fentario.init.FentaRioModMenus;

public class AlvinOrderMenu extends AbstractContainerMenu {
	public final AlvintheTreacherousEntity entity;

	public AlvinOrderMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
		// Client-side constructor: reads the entity id and resolves it in the player's level. A
		// null lookup leaves entity null, and an entity of another type makes the cast below
		// throw.
		this(id, inv, inv.f_35978_.f_19853_.m_6815_(extraData.readInt()));
	}

	public AlvinOrderMenu(int id, Inventory inv, Entity entity) {
		super(FentaRioModMenus.ALVIN_OF_MENU, id);
		this.entity = (AlvintheTreacherousEntity) entity;
		if (this.entity != null) {
			this.entity.setGuiOpen(true);
		}
		int startY = 50;
		// Without an entity an empty container keeps the 36 entity slots, so the indices still
		// match the server's menu.
		Container entityInv = this.entity != null ? this.entity.inventory : new SimpleContainer(36);
		for (int i = 0; i < 4; i++) {
			for (int j = 0; j < 9; j++) {
				// Entity slots take menu indices 0–35 in four rows of nine; e.g. i=2, j=3 gives
				// container index 21 at x=119, y=98.
				this.m_38897_(new Slot(entityInv, j + (i * 9), 65 + j * 18, startY + 12 + i * 18));
			}
		}
		// Evaluates to 118, putting the main rows at y 145–181 (menu indices 36–62) and the hotbar
		// at y 202 (indices 63–71).
		int playerInvY = startY + (18 * 3) + 14;
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 9; ++j) {
				this.m_38897_(new Slot(inv, j + i * 9 + 9, 9 + j * 18, playerInvY + 27 + i * 18));
			}
		}
		for (int k = 0; k < 9; ++k) {
			this.m_38897_(new Slot(inv, k, 9 + k * 18, playerInvY + 84));
		}
	}

	@Override
	public boolean m_6875_(Player player) {
		return entity != null && entity.m_6084_() && entity.m_20270_(player) < 8.0f;
	}

	@Override
	public void m_6877_(Player player) {
		super.m_6877_(player);
		if (entity != null) {
			entity.setGuiOpen(false);
		}
	}

	@Override
	public ItemStack m_7648_(Player player, int index) {
		ItemStack itemstack = ItemStack.f_41583_;
		Slot slot = this.f_38839_.get(index);
		if (slot != null && slot.m_6657_()) {
			ItemStack itemstack1 = slot.m_7993_();
			itemstack = itemstack1.m_41777_();
			// Entity stacks fill the player slots starting from the end of the range; player
			// stacks fill entity slots 0–35 in order.
			if (index < 36) {
				if (!this.m_38903_(itemstack1, 36, this.f_38839_.size(), true)) {
					return ItemStack.f_41583_;
				}
			} else {
				if (!this.m_38903_(itemstack1, 0, 36, false)) {
					return ItemStack.f_41583_;
				}
			}
			if (itemstack1.m_41619_()) {
				slot.m_5852_(ItemStack.f_41583_);
			} else {
				slot.m_6654_();
			}
		}
		return itemstack;
	}
}
