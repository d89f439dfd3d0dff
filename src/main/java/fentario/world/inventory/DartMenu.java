/*
 * Builds the container menu for a DartBackpack bag. It finds the bag stack the player opened and
 * loads an 18-slot item handler from that stack's "Inventory" tag. It then lays those 18 slots out
 * above the player's hotbar and main inventory. Every change to a bag slot, and closing the menu,
 * writes the handler back into that same tag, so the stack's tag is where the contents persist.
 * The validity check and shift-click moves both depend on the stack found at construction, and
 * get() exposes the bag slots by index.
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

public class DartMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
    public static final HashMap<String, Object> guistate = new HashMap<>();
    public final Level world;
    public final Player entity;
    public int x, y, z;
    private final IItemHandler internal;
    /**
     * Holds only the 18 bag slots, keyed 0–17 by handler index; player slots are added to the menu
     * but not to this map.
     */
    private final Map<Integer, Slot> customSlots = new HashMap<>();

    // The Satchel ItemStack that opened this menu
    private final ItemStack satchelStack;

    public DartMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(FentaRioModMenus.DART_MENU, id);
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.f_19853_;

        // Resolve the ItemStack. We support two modes:
        //  - The network payload may encode a hand byte: 0 = main hand, 255 = backpack slot, anything else = offhand
        //  - Otherwise fall back to scanning main inventory for a worn DartBackpack.
        ItemStack foundSatchel = ItemStack.f_41583_;
        // With no payload bytes the scan below is used instead. If nothing qualifies, foundSatchel
        // stays empty, which turns off all saving and makes the menu invalid from the start.
        if (extraData.readableBytes() < 1) {
            // Takes the first bag in inventory order whose tag has a true "worn" boolean.
            for (ItemStack is : inv.f_35978_.m_150109_().f_35974_) {
                if (is.m_41720_() instanceof DartBackpack && is.m_41784_().m_128471_("worn")) {
                    foundSatchel = is;
                    break;
                }
            }
        } else {
            byte b = extraData.readByte();
            // The cast is needed because Java bytes are signed, so a sent 255 reads back as -1.
            if (b == (byte) 255) {
                // Backpack slot
                foundSatchel = BackpackSlot.getBackpack(inv.f_35978_);
            } else {
                foundSatchel = b == 0 ? inv.f_35978_.m_21205_() : inv.f_35978_.m_21206_();
            }
        }
        this.satchelStack = foundSatchel;

        // Ensure satchel NBT exists
        if(!satchelStack.m_41619_()) {
            DartBackpack.initItemNbt(satchelStack);
        }

        // --- 18-Slot Internal Inventory (2x9) ---
        this.internal = new ItemStackHandler(18) {
            // Save back to NBT
            @Override
            protected void onContentsChanged(int slot) {
                // The empty check guards menus opened with no bag found; in that case edits live
                // only in this handler and are never stored.
                if (!satchelStack.m_41619_()) {
                    satchelStack.m_41784_().m_128365_("Inventory", serializeNBT());
                }
            }
        };

        if(!satchelStack.m_41619_()) {
            // Loading only when an "Inventory" tag exists leaves a fresh bag with 18 empty slots.
            if(satchelStack.m_41783_() != null && satchelStack.m_41783_().m_128441_("Inventory")) {
                ((ItemStackHandler)internal).deserializeNBT(satchelStack.m_41783_().m_128469_("Inventory"));
            }
        }

        // --- Add 18 Backpack Slots (2 Rows) ---
        for(int i = 0; i < 2; i++) {
            for(int l = 0; l < 9; l++) {
                // Indices run row by row: row i, column l gives l + i*9, so slot 0 is top-left and
                // 17 is bottom-right. x steps by 19 (17, 36, ... 169), and the two rows sit at y
                // 105 and 123.
                int index = l + i * 9;
                customSlots.put(index, this.m_38897_(new SlotItemHandler(internal, index, 17 + l * 19, 105 + i * 18) {
                    @Override public boolean m_5857_(ItemStack stack) {
                        return !(stack.m_41720_() instanceof DartBackpack); // Block backpacks in dart bags
                    }
                }));
            }
        }

        // --- Player Hotbar ---
        for(int si = 0; si < 9; ++si) {
            // Hotbar slots take menu indices 18–26, directly after the bag slots, which the split
            // at index 18 in the transfer method relies on.
            this.m_38897_(new Slot(inv, si, 17 + si * 19, 238));
        }

        // --- Player Main Inventory ---
        for(int si = 0; si < 3; ++si) {
            for(int sj = 0; sj < 9; ++sj) {
                // Per-row offsets pull the rows together. Row 0 lands at 166+9=175, row 1 at
                // 192+2=194 and row 2 at 218-5=213, a steady 19-pixel step instead of 26.
                int yAdj = switch(si) {case 0 -> 9; case 1 -> 2; case 2 -> -5; default -> 0;};
                // Inventory indices sj+(si+1)*9 cover 9–35, the main inventory after the hotbar,
                // and fill menu indices 27–53.
                this.m_38897_(new Slot(inv, sj + (si + 1) * 9, 17 + sj * 19, 166 + si * 26 + yAdj));
            }
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // Valid only while the satchel is still held or worn in the backpack slot.
        if (!satchelStack.m_41619_()) {
            // Check if the satchel stack is still equal to the currently held item or backpack slot
            boolean inHand = net.minecraft.world.item.ItemStack.m_150942_(player.m_21205_(), satchelStack) || net.minecraft.world.item.ItemStack.m_150942_(player.m_21206_(), satchelStack);
            boolean inCurios = fentario.capability.BackpackSlot.isWearingBackpack(player) && net.minecraft.world.item.ItemStack.m_150942_(fentario.capability.BackpackSlot.getBackpack(player), satchelStack);
            return inHand || inCurios;
        }
        // A menu whose bag stack was never found is never valid.
        return false;
    }

    @Override
    public ItemStack m_7648_(Player playerIn, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if(slot != null && slot.m_6657_()) {
            ItemStack itemstack1 = slot.m_7993_();
            itemstack = itemstack1.m_41777_();
            // Stacks from bag slots 0–17 go into the player slots, tried from the last one
            // backwards. Stacks from any player slot go into the bag slots, where the slot filter
            // rejects bag items.
            if(index < 18) {
                if(!this.m_38903_(itemstack1, 18, this.f_38839_.size(), true))
                    return ItemStack.f_41583_;
            } else if(!this.m_38903_(itemstack1, 0, 18, false)) {
                return ItemStack.f_41583_;
            }
            if(itemstack1.m_41619_())
                slot.m_5852_(ItemStack.f_41583_);
            else
                slot.m_6654_();
            // Equal counts mean nothing could be moved, so empty is returned.
            if(itemstack1.m_41613_() == itemstack.m_41613_())
                return ItemStack.f_41583_;
            slot.m_142406_(playerIn, itemstack1);
        }
        return itemstack;
    }

    @Override
    public void m_6877_(Player playerIn) {
        super.m_6877_(playerIn);
        if(!satchelStack.m_41619_()) {
            // Writes the whole handler once more on close, in addition to the per-change saves.
            satchelStack.m_41784_().m_128365_("Inventory", ((ItemStackHandler)internal).serializeNBT());
        }
    }

    @Override
    public Map<Integer, Slot> get() {
        // Returns the live map rather than a copy, so callers get the same Slot objects the menu
        // uses.
        return customSlots;
    }
}
