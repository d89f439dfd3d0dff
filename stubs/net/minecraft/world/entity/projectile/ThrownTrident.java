// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ThrownTrident extends AbstractArrow {
    private ItemStack tridentItem = ItemStack.f_41583_;

    public ThrownTrident(EntityType<? extends ThrownTrident> type, Level level) {
        super(type, level);
    }

    @Override
    protected ItemStack m_7941_() { return tridentItem.m_41777_(); }
}
