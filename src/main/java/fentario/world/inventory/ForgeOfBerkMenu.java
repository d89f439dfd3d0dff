/*
 * Builds the menu for a forge block at a position sent with the open request. It looks up that
 * block entity's item handler and adds filtered slots for four inputs, a dye, an ability item and
 * four take-only outputs, followed by the player's main inventory and hotbar. Each container slot
 * is added only if the handler has that index. A missing block entity or handler therefore yields
 * a zero-slot handler and a menu with only player slots. The validity check reuses the position
 * stored in x, y, z, and the shift-click method assumes the ten container slots come first in menu
 * order.
 */
package fentario.world.inventory;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import fentario.init.FentaRioModMenus;

public class ForgeOfBerkMenu extends AbstractContainerMenu implements Supplier<Map<Integer, Slot>> {
    public static final HashMap<String, Object> guistate = new HashMap<>();

    public final Player entity;
    public final Level world;
    /**
     * Block coordinates from the payload, or 0, 0, 0 when none was sent.
     */
    public int x, y, z;

    // Custom slot map for easy access from container/GUI
    private final Map<Integer, Slot> customSlots = new HashMap<>();

    // Player inventory handler
    private final IItemHandler playerInv;

    // The IItemHandler that backs the custom slots. This will be either the block entity inventory
    // or an internal ItemStackHandler when the forge is missing / non-functional.
    private IItemHandler internal;

    public ForgeOfBerkMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(FentaRioModMenus.FORGE_OF_BERK, id);
        // Keep reference to the opening player for slot/player logic
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.f_19853_;
        playerInv = new InvWrapper(inv);
        BlockPos pos = BlockPos.f_121853_;
        // A null payload keeps the origin position, so a handler is found only if a block entity
        // exists there.
        if (extraData != null) {
            pos = extraData.m_130135_();
        }
        this.x = pos.m_123341_();
        this.y = pos.m_123342_();
        this.z = pos.m_123343_();

        // Try to resolve a real IItemHandler for the block entity at pos.
        this.internal = null;
        if (world != null) {
            net.minecraft.world.level.block.entity.BlockEntity be = world.m_7702_(new BlockPos(x, y, z));
            if (be != null) {
                // The capability is requested with a null side; when it is absent, orElse gives
                // null, which the fallback below handles.
                this.internal = be.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).orElse(null);
            }
        }

        // If no capability found, create an empty internal handler (slots will exist but be empty).
        if (this.internal == null) {
            // A zero-slot handler makes every getSlots() guard below fail, so no container slots
            // are added.
            this.internal = new ItemStackHandler(0);
        }
        // --- Slot Layout ---
        final int MACHINE_ORIGIN_X = 20;
        final int MACHINE_ORIGIN_Y = 20;

        final int DYE_SLOT_OFFSET_X = 60 - 3;
        final int DYE_SLOT_OFFSET_Y = -15;
        final int ABILITY_SLOT_OFFSET_X = 30;

        final int INPUT_OFFSET_X = 27;
        final int INPUT_BASE_Y = -26;
        final int INPUT_Y_GAP = 19;
        final int INPUT_SLOTS_COUNT = 4;

        final int OUTPUT_OFFSET_X = 11;
        final int OUTPUT_BASE_Y = -26;
        final int OUTPUT_Y_GAP = 19;
        final int OUTPUT_SLOTS_COUNT = 4;

        // INPUT SLOTS (Indices 0-3)
        for (int i = 0; i < INPUT_SLOTS_COUNT; ++i) {
            // Inputs share x 20+27=47 and step down by 19. y = 20-26+i*19 gives -6, 13, 32 and 51,
            // so the top slot sits above the origin.
            int slotX = MACHINE_ORIGIN_X + INPUT_OFFSET_X;
            int slotY = MACHINE_ORIGIN_Y + INPUT_BASE_Y + i * INPUT_Y_GAP;
            final int invIndex = i;
            if (invIndex < internal.getSlots()) {
                Slot s = this.m_38897_(new SlotItemHandler(internal, invIndex, slotX, slotY));
                customSlots.put(invIndex, s);
            }
        }

        // DYE SLOT (Index 4)
        int dyeSlotX = MACHINE_ORIGIN_X + DYE_SLOT_OFFSET_X;
        // Dye y is 20-15+19=24, and both the dye and ability slots are placed one pixel higher, at
        // 23. Dye x is 20+57=77 and ability x is 77+30=107.
        int dyeSlotY = MACHINE_ORIGIN_Y + DYE_SLOT_OFFSET_Y + INPUT_Y_GAP;
        // Handler index 4 exists only when the handler has more than four slots.
        if (internal.getSlots() > 4) {
            Slot dyeSlot = this.m_38897_(new SlotItemHandler(internal, 4, dyeSlotX, dyeSlotY - 1) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return !stack.m_41619_() && stack.m_41720_() instanceof net.minecraft.world.item.DyeItem;
                }
            });
            customSlots.put(4, dyeSlot);
        }

        // ABILITY SLOT (Index 5)
        int abilitySlotX = MACHINE_ORIGIN_X + DYE_SLOT_OFFSET_X + ABILITY_SLOT_OFFSET_X;
        if (internal.getSlots() > 5) {
            Slot abilitySlot = this.m_38897_(new SlotItemHandler(internal, 5, abilitySlotX, dyeSlotY - 1) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    if (stack.m_41619_()) return false;
                    // Only accept valid ability-granting items:
                    return stack.m_150930_(fentario.init.FentaRioModItems.FIRE_WORM_QUEEN_HEART.get()) ||
                            stack.m_150930_(fentario.init.FentaRioModItems.SCREAMING_DEATH_SPIKE.get()) ||
                            stack.m_150930_(fentario.init.FentaRioModItems.SKRILL_HEART.get()) ||
                            stack.m_150930_(fentario.init.FentaRioModItems.SNOW_WRAITH_HEART.get()) ||
                            stack.m_150930_(fentario.init.FentaRioModItems.THUNDERDRUM_HEART.get()) ||
                            stack.m_150930_(fentario.init.FentaRioModItems.SINGETAIL_HEART.get()) ||
                            stack.m_150930_(fentario.init.FentaRioModItems.MONSTER_NIGHTMARE_HEART.get());
                }
            });
            customSlots.put(5, abilitySlot);
        }

        // OUTPUT SLOTS (Indices 6-9)
        int outputStartX = MACHINE_ORIGIN_X + OUTPUT_OFFSET_X + 120;

        // Outputs stand in one column at x 20+11+120=151, with the same y values as the inputs, -6
        // to 51.
        for (int i = 0; i < OUTPUT_SLOTS_COUNT; ++i) {
            int slotX = outputStartX;
            int slotY = MACHINE_ORIGIN_Y + OUTPUT_BASE_Y + i * OUTPUT_Y_GAP;
            int invIndex = 6 + i;
            if (invIndex < internal.getSlots()) {
                Slot s = this.m_38897_(new SlotItemHandler(internal, invIndex, slotX, slotY) {
                    @Override
                    public boolean m_5857_(ItemStack itemStack) {
                        return false; // Output slots should never allow placement
                    }
                });
                customSlots.put(invIndex, s);
            }
        }

        // ---------------------------------------------------------

        addPlayerInventory(inv);
    }

    /**
     * Adds the 27 main slots (inventory indices 9–35) before the 9 hotbar slots (0–8). With all
     * ten container slots present, they take menu indices 10–36 and 37–45. Columns step by 18 from
     * x 27, the rows sit at y 84, 102 and 120, and the hotbar sits at 141.
     */
    private void addPlayerInventory(Inventory playerInventory) {
        // Player inventory (9 across, 3 rows)
        int invLeft = 27;
        int invTop = 84;

        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(playerInventory, 9 + row * 9 + col, invLeft + col * 18, invTop + row * 18));
            }
        }

        // Player hotbar (9 slots)
        int hotbarTop = 141;
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(playerInventory, col, invLeft + col * 18, hotbarTop));
        }
    }

    @Override
    public Map<Integer, Slot> get() {
        return customSlots;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Valid only while the forge is still in place and the player is within reach of it.
        if (world == null || world.m_7702_(new BlockPos(x, y, z)) == null) {
            // Any block entity at the position counts; its type is not checked.
            return false;
        }
        // The player's distance value from the block centre (x+0.5, y+0.5, z+0.5) must be at most
        // 64.
        return player.m_20275_(x + 0.5D, y + 0.5D, z + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        ItemStack itemstack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_()) return itemstack;

        ItemStack stackInSlot = slot.m_7993_();
        itemstack = stackInSlot.m_41777_();

        // Inventory index ranges
        int containerSlots = 6 + 4; // inputs + dye + ability + outputs = 10
        // The split at 10 matches menu order only when all ten container slots were added, which
        // needs a handler with at least ten slots.
        int playerStart = containerSlots;
        int playerEnd = this.f_38839_.size();

        // Container stacks go to player slots 10 to the end, tried from the last one backwards, so
        // the hotbar is filled first. Player stacks go to menu range 0–6, which covers inputs, dye
        // and ability but not outputs 6–9, so a shift-click never places into an output.
        if (index < containerSlots) {
            // Move from container to player inventory
            if (!this.m_38903_(stackInSlot, playerStart, playerEnd, true)) {
                return ItemStack.f_41583_;
            }
            slot.m_40234_(stackInSlot, itemstack);
        } else {
            // Try to move player -> input, dye and ability slots (each slot's own filter applies)
            if (!this.m_38903_(stackInSlot, 0, 6, false)) {
                return ItemStack.f_41583_;
            }
        }

        if (stackInSlot.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        // Equal counts mean nothing moved, so empty is returned and nothing is reported as taken.
        if (stackInSlot.m_41613_() == itemstack.m_41613_()) {
            return ItemStack.f_41583_;
        }

        slot.m_142406_(player, stackInSlot);

        return itemstack;
    }
}
