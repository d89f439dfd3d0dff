// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;
import net.minecraft.world.entity.Entity;

/** An explosion as asked for (where, how big, what it may do); its effect is not computed. */
public class Explosion {
    private final Level level;
    @Nullable
    private final Entity source;
    private final double x, y, z;
    private final float radius;
    private final boolean fire;
    private final BlockInteraction interaction;

    public Explosion(Level level, @Nullable Entity source, double x, double y, double z, float radius, boolean fire, BlockInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.interaction = interaction;
    }

    /** What an explosion does to blocks. */
    public enum BlockInteraction { NONE, BREAK, DESTROY }

    @Override
    public String toString() {
        return "Explosion[" + x + ", " + y + ", " + z + " r=" + radius + " " + interaction + (fire ? " fire" : "") + "]";
    }
}
