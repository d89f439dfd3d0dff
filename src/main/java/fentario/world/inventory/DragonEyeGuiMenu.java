package fentario.world.inventory;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

import fentario.init.FentaRioModMenus;

/**
 * Menu for the dragon eye: its ten lens slots in one row (slot i holds lens i + 1, one lens
 * each), then the player's inventory. The buffer carries the eye's position.
 */
public class DragonEyeGuiMenu extends AbstractContainerMenu {
    public static final HashMap<String, Object> guistate = new HashMap<>();
    private static final int SIZE = 10;

    public final Level world;
    public final Player entity;
    public int x, y, z;
    /**
     * The block entity's item handler. Without one at the position (the block is gone), an empty
     * handler of the same size keeps the slot layout the same on both sides.
     */
    private final IItemHandler internal;

    public DragonEyeGuiMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(FentaRioModMenus.DRAGON_EYE_GUI, id);
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.f_19853_;
        BlockPos pos = extraData != null ? extraData.m_130135_() : BlockPos.f_121853_;
        this.x = pos.m_123341_();
        this.y = pos.m_123342_();
        this.z = pos.m_123343_();

        BlockEntity be = world.m_7702_(pos);
        IItemHandler handler = be == null ? null : be.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null).orElse(null);
        this.internal = handler != null ? handler : new ItemStackHandler(SIZE);

        // Menu slots 0 to SIZE-1 are the block's, 10 to a row.
        for (int i = 0; i < SIZE; i++) {
            this.m_38897_(new SlotItemHandler(internal, i, 70 + (i % 10) * 18, 20 + (i / 10) * 18));
        }
        // Then the player's rows 9-35 and the hotbar 0-8 below them.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inv, col + (row + 1) * 9, 79 + col * 18, 158 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inv, col, 79 + col * 18, 158 + 58));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // Open while the block is still there and the player within 8 blocks of its centre.
        return world.m_7702_(new BlockPos(x, y, z)) != null && player.m_20275_(x + 0.5D, y + 0.5D, z + 0.5D) <= 64.0D;
    }

    /**
     * Shift-click moves a stack from the block's slots to the player's, or from the player's into
     * the block's; each slot's own limit applies.
     */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = this.f_38839_.get(index);
        if (slot == null || !slot.m_6657_())
            return ItemStack.f_41583_;
        ItemStack stackInSlot = slot.m_7993_();
        ItemStack itemstack = stackInSlot.m_41777_();
        if (index < SIZE) {
            if (!this.m_38903_(stackInSlot, SIZE, this.f_38839_.size(), true))
                return ItemStack.f_41583_;
        } else if (!this.m_38903_(stackInSlot, 0, SIZE, false)) {
            return ItemStack.f_41583_;
        }
        if (stackInSlot.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }
        return itemstack;
    }
}
