// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.items;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** A menu slot showing one slot of an item handler (reads and writes go to the handler). */
public class SlotItemHandler extends Slot {
    private final IItemHandler itemHandler;
    private final int index;

    public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
        super(new SimpleContainer(), index, xPosition, yPosition);
        this.itemHandler = itemHandler;
        this.index = index;
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return !stack.m_41619_() && itemHandler.isItemValid(index, stack);
    }

    @Override
    public ItemStack m_7993_() {
        return itemHandler.getStackInSlot(index);
    }

    @Override
    public void m_5852_(ItemStack stack) {
        ((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
        m_6654_();
    }

    @Override
    public ItemStack m_6201_(int amount) {
        return itemHandler.extractItem(index, amount, false);
    }

    @Override
    public int m_6641_() {
        return itemHandler.getSlotLimit(index);
    }

    @Override
    public boolean m_8010_(Player player) {
        return !itemHandler.extractItem(index, 1, true).m_41619_();
    }
}
