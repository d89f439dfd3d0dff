// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** The player's own inventory menu (always open, container id 0). */
public class InventoryMenu extends AbstractContainerMenu {
    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
