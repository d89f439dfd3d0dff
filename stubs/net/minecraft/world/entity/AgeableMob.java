// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A mob with an age: negative while a baby; ageUp adds to it.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;

public abstract class AgeableMob extends PathfinderMob {
    private int age;

    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Nullable
    public abstract AgeableMob m_142606_(ServerLevel level, AgeableMob mate);

    public int m_146764_() { return age; }

    public void m_146740_(int seconds, boolean forced) {
        int old = age;
        age += seconds * 20;
        if (age > 0 && old < 0) age = 0;
        if ((old < 0) != (age < 0)) this.m_6863_(age < 0);
    }

    public void m_6863_(boolean baby) {
        if (baby != (age < 0)) age = baby ? -24000 : 0;
    }

    @Override
    public boolean m_6162_() { return age < 0; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("Age", age);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        this.age = tag.m_128451_("Age");
    }
}
