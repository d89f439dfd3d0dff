// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A raid: its center; the raid system itself (waves, spawning) is not run here.
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class Raid {
    private final int id;
    private final ServerLevel level;
    private final BlockPos center;
    private boolean stopped, over;

    public Raid(int id, ServerLevel level, BlockPos center) {
        this.id = id;
        this.level = level;
        this.center = center;
    }

    public BlockPos m_37780_() { return center; }

    public boolean m_37762_() { return over; }

    public boolean m_37706_() { return stopped; }
}
