// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A menu: its type, container id, slots and tracked data. Nothing is synced (one JVM). */
public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.m_122779_();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<ContainerData> containerData = new ArrayList<>();

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    /** getType */
    public MenuType<?> m_6772_() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    /** addSlot: the slot gets the next menu index */
    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    /** addDataSlot */
    protected DataSlot m_38895_(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        return dataSlot;
    }

    /** addDataSlots */
    protected void m_38884_(ContainerData data) {
        containerData.add(data);
    }

    /** broadcastChanges: nothing to send, server and client share the JVM. */
    public void m_38946_() {
    }

    /** slotsChanged: a container of this menu changed */
    public void m_6199_(Container container) {
        m_38946_();
    }

    /** stillValid */
    public abstract boolean m_6875_(Player player);

    /** quickMoveStack (shift-click) */
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.f_41583_;
    }

    /** removed: the menu was closed */
    public void m_6877_(Player player) {
    }

    /**
     * moveItemStackTo: moves the stack into slots [start, end) (backwards if reverse), first onto
     * matching stacks, then into empty slots that accept it; true if anything moved.
     */
    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41741_() > 1) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack here = slot.m_7993_();
                if (!here.m_41619_() && ItemStack.m_150942_(stack, here)) {
                    int max = Math.min(slot.m_5866_(here), stack.m_41741_());
                    int total = here.m_41613_() + stack.m_41613_();
                    if (total <= max) {
                        stack.m_41764_(0);
                        here.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (here.m_41613_() < max) {
                        stack.m_41774_(max - here.m_41613_());
                        here.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    int max = slot.m_5866_(stack);
                    slot.m_5852_(stack.m_41620_(Math.min(stack.m_41613_(), max)));
                    slot.m_6654_();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    /** stillValid(access, player, block): the block is still there and the player within 8 blocks. */
    protected static boolean m_38889_(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.m_8055_(pos).m_60713_(block)
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0)
                .orElse(true);
    }

    /** getRedstoneSignalFromBlockEntity */
    public static int m_38938_(BlockEntity blockEntity) {
        return blockEntity instanceof Container container ? m_38918_(container) : 0;
    }

    /** getRedstoneSignalFromContainer: 0 when empty, else 1 + 14 x fullness. */
    public static int m_38918_(Container container) {
        if (container == null) return 0;
        float fullness = 0.0F;
        boolean any = false;
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (!stack.m_41619_()) {
                fullness += stack.m_41613_() / (float) Math.min(container.m_6893_(), stack.m_41741_());
                any = true;
            }
        }
        fullness /= container.m_6643_();
        return (int) Math.floor(fullness * 14.0F) + (any ? 1 : 0);
    }
}
