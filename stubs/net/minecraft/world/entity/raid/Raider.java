// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.raid;

import javax.annotation.Nullable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public abstract class Raider extends Monster {
    @Nullable private Raid raid;

    protected Raider(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }

    @Nullable public Raid m_37885_() { return raid; }

    /** Stand-in: the raid system is absent, so a run joins a raider to a raid with this. */
    public void setCurrentRaid(@Nullable Raid raid) { this.raid = raid; }
}
