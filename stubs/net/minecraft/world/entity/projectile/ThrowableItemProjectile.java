// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class ThrowableItemProjectile extends ThrowableProjectile {
    private ItemStack item = ItemStack.f_41583_;

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity shooter, Level level) {
        super(type, shooter, level);
    }

    /**
     * The game sets the copy's count to 1 and keeps it only if it differs from the default item or
     * has a tag.
     */
    public void m_37446_(ItemStack stack) { this.item = stack.m_41777_(); }

    protected abstract Item m_7881_();

    protected ItemStack m_37454_() { return item.m_41619_() ? new ItemStack(this.m_7881_()) : item; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        if (!item.m_41619_()) tag.m_128365_("Item", item.m_41739_(new CompoundTag()));
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Item")) this.item = ItemStack.m_41712_(tag.m_128469_("Item"));
    }
}
