/*
 * Looks up the HiccupDeskBlockEntity at a block position and keeps both the entity and a cached
 * lens-mode flag. One constructor reads the position from the buffer and the other receives it
 * directly. Both then run the same lookup and add the 36 player inventory slots, which are the
 * only slots in the menu. The flag is read once at construction and refreshed in m_38946_, so
 * isLensMode returns the last refreshed value rather than reading the block entity each time.
 */
package fentario.world.inventory;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;

import fentario.block.entity.HiccupDeskBlockEntity;
import fentario.init.FentaRioModMenus;

/**
 * Menu for the Hiccup Desk. It has no storage slots of its own; only the
 * player inventory is added. The lens mode of the desk's block entity is
 * mirrored on every broadcast.
 */
public class HiccupDeskMenu extends AbstractContainerMenu {

    public final Player entity;
    public final Level world;
    public final int x, y, z;

    /**
     * These bounds cover the 36 player slots in the menu's slot list, which start at 0 because no
     * other slots are added.
     */
    private static final int PLAYER_INVENTORY_START = 0;
    private static final int PLAYER_INVENTORY_END = 36;

    private boolean isLensMode;

    private final HiccupDeskBlockEntity blockEntity;

    /**
     * The position must be the first value written to buf, since it is read before anything else.
     */
    public HiccupDeskMenu(int id, Inventory inv, FriendlyByteBuf buf) {
        super(FentaRioModMenus.HICCUP_DESK, id);
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.f_19853_;

        BlockPos pos = buf.m_130135_();
        this.x = pos.m_123341_();
        this.y = pos.m_123342_();
        this.z = pos.m_123343_();

        BlockEntity be = world.m_7702_(pos);
        // Any other block entity, or none, leaves blockEntity null and the lens flag false, so
        // getBlockEntity can return null.
        this.blockEntity = (be instanceof HiccupDeskBlockEntity) ? (HiccupDeskBlockEntity) be : null;
        this.isLensMode = (blockEntity != null) && blockEntity.isLensMode();

        addPlayerInventory(inv);
    }

    public HiccupDeskMenu(int id, Inventory inv, BlockPos pos) {
        super(FentaRioModMenus.HICCUP_DESK, id);
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.f_19853_;
        this.x = pos.m_123341_();
        this.y = pos.m_123342_();
        this.z = pos.m_123343_();

        BlockEntity be = world.m_7702_(pos);
        this.blockEntity = (be instanceof HiccupDeskBlockEntity) ? (HiccupDeskBlockEntity) be : null;
        this.isLensMode = (blockEntity != null) && blockEntity.isLensMode();

        addPlayerInventory(inv);
    }

    private void addPlayerInventory(Inventory inv) {
        int X_SHIFT = -2;
        int Y_SHIFT = 14;

        // Main 3x9 inventory
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 9; x++) {
                // The inventory index runs from 9 to 35 through x + (y + 1) * 9, and these slots
                // become menu indices 0 to 26; row 0, column 0 sits at x -18, y 142.
                this.m_38897_(new Slot(inv, x + ((y + 1) * 9), -16 + x * 18 + X_SHIFT, 114 + 14 + y * 18 + Y_SHIFT));
            }
        }

        // Hotbar
        for (int x = 0; x < 9; x++) {
            // Hotbar inventory indices 0 to 8 become menu indices 27 to 35, drawn at y 200.
            this.m_38897_(new Slot(inv, x, -16 + x * 18 + X_SHIFT, 186 + 14));
        }
    }

    @Override
    public void m_38946_() {
        super.m_38946_();
        // With no desk block entity, the flag keeps its constructor value of false.
        if (blockEntity != null) {
            isLensMode = blockEntity.isLensMode();
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    public boolean isLensMode() {
        return isLensMode;
    }

    public HiccupDeskBlockEntity getBlockEntity() {
        return blockEntity;
    }
}
