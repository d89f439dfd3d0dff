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

import fentario.init.FentaRioModMenus;

/**
 * Menu for the rune carvers bench. It has no slots of its own: only the player's inventory is
 * added, and the screen crafts through packets. The buffer carries the block position.
 */
public class RuneCarversBenchMenu extends AbstractContainerMenu {
    public static final HashMap<String, Object> guistate = new HashMap<>();

    public final Level world;
    public final Player entity;
    public int x, y, z;

    public RuneCarversBenchMenu(int id, Inventory inv, FriendlyByteBuf extraData) {
        super(FentaRioModMenus.RUNE_CARVERS_BENCH, id);
        this.entity = inv.f_35978_;
        this.world = inv.f_35978_.f_19853_;
        BlockPos pos = extraData != null ? extraData.m_130135_() : BlockPos.f_121853_;
        this.x = pos.m_123341_();
        this.y = pos.m_123342_();
        this.z = pos.m_123343_();

        // Same layout as HiccupDeskMenu, whose screen has the same 306 by 233 frame: rows 9-35
        // from y 142, the hotbar 0-8 at y 200.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.m_38897_(new Slot(inv, col + (row + 1) * 9, -18 + col * 18, 142 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inv, col, -18 + col * 18, 200));
        }
    }

    @Override
    public boolean m_6875_(Player player) {
        // Open while the block is still there and the player within 8 blocks of its centre.
        return world.m_7702_(new BlockPos(x, y, z)) != null && player.m_20275_(x + 0.5D, y + 0.5D, z + 0.5D) <= 64.0D;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Only the player's own slots are shown, so shift-click moves nothing.
        return ItemStack.f_41583_;
    }
}
