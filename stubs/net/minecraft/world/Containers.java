// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/** Drops container contents into the level as item entities (no scatter physics). */
public class Containers {
    /** dropContents */
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), container.m_8020_(i));
        }
    }

    /** dropItemStack: one item entity with the whole stack; the stack given is emptied. */
    public static void m_18992_(Level level, double x, double y, double z, ItemStack stack) {
        if (stack.m_41619_()) return;
        level.m_7967_(new ItemEntity(level, x, y, z, stack.m_41620_(stack.m_41613_())));
    }
}
