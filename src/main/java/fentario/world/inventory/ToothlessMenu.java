/*
 * Shows an 18-slot store kept in a satchel item's "Inventory" NBT tag, laid out above the player's
 * hotbar and main inventory. The constructor picks the satchel stack, loads its saved contents
 * into an ItemStackHandler, and then adds slots in a fixed order: 0–17 for the satchel, 18–26 for
 * the hotbar and 27–53 for the main inventory. Every content change writes back to the stack, and
 * closing the menu writes once more. The menu stays valid only while that satchel is in a hand or
 * in the backpack slot.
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
import fentario.item.ToothlessBackpack;

/**
 * As the Supplier, it returns only the satchel slots, keyed by their handler index 0–17.
 */
public class ToothlessMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
    public static final HashMap<String, Object> guistate = new HashMap<>();
    public final Level world;
    public final Player entity;
    public int x,y,z;

    private final IItemHandler internal;
    private final Map<Integer, Slot> customSlots = new HashMap<>();
    private final ItemStack satchelStack;

    public ToothlessMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(FentaRioModMenus.TOOTHLESS_MENU, id);
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.f_19853_;

        // The stack stays empty when nothing is found, and every later step checks for an empty
        // stack before touching NBT.
        ItemStack tempSatchelStack = ItemStack.f_41583_;

        // If no extra data, find a worn satchel in player's inventory
        if (extraData.readableBytes() < 1) {
            for (ItemStack stack : inv.f_35978_.m_150109_().f_35974_) {
                if (stack.m_41720_() instanceof ToothlessBackpack &&
                        stack.m_41784_().m_128471_("worn")) {
                    tempSatchelStack = stack;
                    // The break keeps the first worn match in the scanned list.
                    break;
                }
            }
        } else {
            // Get satchel from specified hand or backpack slot
            byte hand = extraData.readByte();
            // A byte of -1 selects the backpack slot, 0 selects m_21205_, and any other value
            // selects m_21206_.
            if (hand == -1) {
                tempSatchelStack = BackpackSlot.getBackpack(inv.f_35978_);
            } else {
                tempSatchelStack = hand == 0 ?
                        inv.f_35978_.m_21205_() : inv.f_35978_.m_21206_();
            }
        }

        this.satchelStack = tempSatchelStack;

        if (!satchelStack.m_41619_()) {
            ToothlessBackpack.initItemNbt(satchelStack);
        }

        // Initialize internal inventory
        this.internal = new ItemStackHandler(18) {
            @Override
            protected void onContentsChanged(int slot) {
                // With an empty satchel, changes live only in this handler and nothing is saved.
                if (!satchelStack.m_41619_()) {
                    // Save inventory to satchel's NBT
                    satchelStack.m_41784_().m_128365_("Inventory", serializeNBT());
                }
            }
        };

        // Load existing inventory, if any
        if (!satchelStack.m_41619_() && satchelStack.m_41783_() != null &&
                satchelStack.m_41783_().m_128441_("Inventory")) {
            ((ItemStackHandler) internal).deserializeNBT(satchelStack.m_41783_().m_128469_("Inventory"));
        }

        // Add satchel slots (2 rows of 9)
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 9; col++) {
                // For example, row 1 and column 3 give index 12, placed at x 17+57=74 and y
                // 105+18=123.
                int index = col + row * 9;
                // The satchel slot refuses DartBackpack items and the exact stack object being
                // edited.
                customSlots.put(index, this.m_38897_(new SlotItemHandler(internal, index, 17 + col * 19, 105 + row * 18) {
                    @Override
                    public boolean m_5857_(ItemStack stack) {
                        // Prevent placing DartBackpack into satchel
                        return !(stack.m_41720_() instanceof DartBackpack) && stack != satchelStack;
                    }
                }));
            }
        }

        // Add player hotbar slots
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inv, col, 17 + col * 19, 238));
        }

        // Add player main inventory slots
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The offsets give row y values of 175, 194 and 213. The rows are therefore 19
                // apart, the same spacing as the columns.
                int yAdjustment = 0;
                switch (row) {
                    case 0: yAdjustment = 9; break;
                    case 1: yAdjustment = 2; break;
                    case 2: yAdjustment = -5; break;
                }
                // Inventory index col+(row+1)*9 runs from 9 to 35, which skips hotbar indices 0–8.
                this.m_38897_(new Slot(inv, col + (row + 1) * 9, 17 + col * 19, 166 + row * 26 + yAdjustment));
            }
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        if (!satchelStack.m_41619_()) {
            // A matching stack in either hand, or in a worn backpack slot, keeps the menu open.
            boolean isInHand = ItemStack.m_150942_(player.m_21205_(), satchelStack) ||
                    ItemStack.m_150942_(player.m_21206_(), satchelStack);
            boolean isInBackpackSlot = BackpackSlot.isWearingBackpack(player) &&
                    ItemStack.m_150942_(BackpackSlot.getBackpack(player), satchelStack);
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
            // Satchel slots move into the player slots 18 to the end, filled from the end with the
            // flag true. Player slots move into satchel slots 0–17.
            if (index < 18) {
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
        if (!satchelStack.m_41619_()) {
            // The handler is saved again on close, so its final state reaches the stack even if no
            // change callback fired last.
            satchelStack.m_41784_().m_128365_("Inventory", ((ItemStackHandler) internal).serializeNBT());
        }
    }

    @Override
    public Map<Integer, Slot> get() {
        // The live map is returned, so callers see the same Slot objects the menu uses.
        return customSlots;
    }
}
