// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A container block entity over a list of stacks (getItems). A loot table name is kept and saved;
 * loot tables are not rolled here.
 */
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    private ResourceLocation lootTable;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    /** getItems */
    protected abstract NonNullList<ItemStack> m_7086_();

    /** setItems */
    protected abstract void m_6520_(NonNullList<ItemStack> items);

    /** tryLoadLootTable: true when the tag names a loot table (then the items are not read) */
    protected boolean m_59631_(CompoundTag tag) {
        if (tag.m_128425_("LootTable", 8)) {
            lootTable = new ResourceLocation(tag.m_128461_("LootTable"));
            return true;
        }
        return false;
    }

    /** trySaveLootTable: true when a loot table is set (then the items are not written) */
    protected boolean m_59634_(CompoundTag tag) {
        if (lootTable == null) return false;
        tag.m_128359_("LootTable", lootTable.toString());
        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return m_7086_().get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int count) {
        ItemStack stack = m_7086_().get(slot);
        if (stack.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = stack.m_41620_(count);
        m_6596_();
        return taken;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        ItemStack stack = m_7086_().get(slot);
        m_7086_().set(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        m_7086_().set(slot, stack);
        if (stack.m_41613_() > m_6893_()) stack.m_41764_(m_6893_());
        m_6596_();
    }

    @Override
    public boolean m_6542_(Player player) {
        if (f_58857_ == null || f_58857_.m_7702_(f_58858_) != this) return false;
        return player.m_20275_(f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.5, f_58858_.m_123343_() + 0.5) <= 64.0;
    }

    @Override
    public void m_6211_() {
        NonNullList<ItemStack> items = m_7086_();
        for (int i = 0; i < items.size(); i++) items.set(i, ItemStack.f_41583_);
    }
}
