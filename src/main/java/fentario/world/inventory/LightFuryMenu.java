/*
 * Opens an 18-slot storage screen for a backpack item stack whose contents are kept in that
 * stack's "Inventory" tag. The stack is located from the buffer: with no bytes it is the first
 * LightFuryBackpack in the main inventory whose worn flag is true, and otherwise a hand byte picks
 * the backpack slot, main hand or off hand. Every change to the handler writes all slots back into
 * the tag, and closing the menu writes them once more. The menu stays valid only while a matching
 * stack is still held or worn.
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
import fentario.item.LightFuryBackpack;

public class LightFuryMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {

    /**
     * Because it is static, one map is shared by every instance of this menu.
     */
    public static final HashMap<String, Object> guistate = new HashMap<>();

    public final Level world;
    public final Player entity;
    public int x, y, z;

    private final IItemHandler internal;
    /**
     * Maps handler indices 0 to 17 to their backpack slots; get() returns this map.
     */
    private final Map<Integer, Slot> customSlots = new HashMap<>();

    /**
     * All tag reads and writes go to this stack object.
     */
    private final ItemStack satchelStack;

    public LightFuryMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(FentaRioModMenus.LIGHT_FURY_MENU, id);
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.f_19853_;

        ItemStack itemStack = ItemStack.f_41583_;

        if (extraData.readableBytes() < 1) {
            // No hand given: use the worn backpack from the inventory
            for (ItemStack stack : inv.f_35978_.m_150109_().f_35974_) {
                // The inventory is searched in order, and the first backpack with the worn flag
                // set to true is used.
                if (stack.m_41720_() instanceof LightFuryBackpack && stack.m_41784_().m_128471_("worn")) {
                    itemStack = stack;
                    break;
                }
            }
        } else {
            // -1 = backpack slot, 0 = main hand, otherwise off hand
            byte hand = extraData.readByte();
            if (hand == -1) {
                itemStack = BackpackSlot.getBackpack(inv.f_35978_);
            } else if (hand == 0) {
                itemStack = inv.f_35978_.m_21205_();
            } else {
                itemStack = inv.f_35978_.m_21206_();
            }
        }

        this.satchelStack = itemStack;

        // If no stack was found, tag setup is skipped and the handler never writes anything back.
        if (!satchelStack.m_41619_()) {
            LightFuryBackpack.initItemNbt(satchelStack);
        }

        // Each change to any slot serializes all 18 slots into the tag.
        this.internal = new ItemStackHandler(18) {
            @Override
            protected void onContentsChanged(int slot) {
                if (!satchelStack.m_41619_()) {
                    satchelStack.m_41784_().m_128365_("Inventory", serializeNBT());
                }
            }
        };

        // Restores saved contents; without an Inventory tag the handler starts empty.
        if (!satchelStack.m_41619_() && satchelStack.m_41783_() != null && satchelStack.m_41783_().m_128441_("Inventory")) {
            ((ItemStackHandler) internal).deserializeNBT(satchelStack.m_41783_().m_128469_("Inventory"));
        }

        // --- BACKPACK SLOTS (Two Rows of 9) ---
        for (int row = 0; row < 2; ++row) {
            for (int col = 0; col < 9; ++col) {
                // Menu indices 0 to 17 equal the handler indices, which m_7648_ relies on.
                int index = col + row * 9;
                customSlots.put(index, this.m_38897_(new SlotItemHandler(internal, index, 17 + col * 19, 105 + row * 18) {
                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        // Refuses DartBackpack items and the open stack itself, compared by
                        // identity, so the bag cannot be placed inside itself.
                        return !(stack.m_41720_() instanceof DartBackpack) && stack != satchelStack;
                    }
                }));
            }
        }

        // --- PLAYER HOTBAR ---
        for (int col = 0; col < 9; ++col) {
            // Hotbar slots are added before the main rows, so the hotbar is menu 18 to 26 and the
            // main inventory is 27 to 53.
            this.m_38897_(new Slot(inv, col, 17 + col * 19, 238));
        }

        // --- PLAYER MAIN INVENTORY (3 Rows) ---
        for (int row = 0; row < 3; ++row) {
            for (int col = 0; col < 9; ++col) {
                int yAdjustment = 0;

                // Per-row vertical offset
                switch (row) {
                    case 0: // Top row
                        yAdjustment = 9; // Move down by 9px
                        break;
                    case 1: // Middle row
                        yAdjustment = 2;  // Move down by 2px
                        break;
                    case 2: // Bottom row
                        yAdjustment = -5; // Move up by 5px
                        break;
                }

                // Example: row 1, column 0 gives inventory index 18 at x 17, y 166 + 26 + 2 = 194.
                this.m_38897_(new Slot(inv, col + (row + 1) * 9, 17 + col * 19, 166 + row * 26 + yAdjustment));
            }
        }
    }


    @Override
    public boolean m_6875_(Player player) {
        // The open stack is compared with both hands and the worn backpack, the three places the
        // constructor can read it from.
        if (!satchelStack.m_41619_()) {
            // This checks if the currently open stack is in either hand
            boolean isInHand = ItemStack.m_150942_(player.m_21205_(), satchelStack) ||
                               ItemStack.m_150942_(player.m_21206_(), satchelStack);

            // Or worn in the backpack slot
            boolean isInBackpackSlot = BackpackSlot.isWearingBackpack(player) &&
                                       ItemStack.m_150942_(BackpackSlot.getBackpack(player), satchelStack);

            return isInHand || isInBackpackSlot;
        }
        // An empty satchel makes the menu invalid at once.
        return false;
    }

    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);

        if (slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();

            // Indices 0-17 are the backpack
            if (index < 18) {
                // If they shift-click bag -> move to player inv
                if (!this.m_38903_(itemstack1, 18, this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else {
                // If they shift-click player -> move to backpack
                if (!this.m_38903_(itemstack1, 0, 18, false)) {
                    return ItemStack.f_41583_;
                }
            }

            if (itemstack1.m_41619_()) {
                slot.m_5852_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }

            // An unchanged count means nothing moved, so the empty stack is returned.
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
        if (!satchelStack.m_41619_()) {
            // Writes the final contents to the tag once more when the menu closes.
            satchelStack.m_41784_().m_128365_("Inventory", ((ItemStackHandler) internal).serializeNBT());
        }
    }

    @Override
    public Map<Integer, Slot> get() {
        return customSlots;
    }
}
