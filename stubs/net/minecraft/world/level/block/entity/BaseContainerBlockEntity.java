// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

/** A block entity that is a container and opens a menu. */
public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** getDefaultName */
    protected abstract Component m_6820_();

    /** createMenu(id, inventory) */
    protected abstract AbstractContainerMenu m_6555_(int id, Inventory inventory);

    /** getDisplayName */
    @Override
    public Component m_5446_() {
        return m_6820_();
    }

    /** createMenu(id, inventory, player) */
    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return m_6555_(id, inventory);
    }
}
