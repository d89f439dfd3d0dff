// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class FallingBlockEntity extends Entity {
    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void m_8097_() { }

    @Override
    protected void m_7380_(CompoundTag tag) { }

    @Override
    protected void m_7378_(CompoundTag tag) { }
}
