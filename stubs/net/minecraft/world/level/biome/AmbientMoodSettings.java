// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.biome;

/** A biome's cave-mood sound settings (not played here). */
public class AmbientMoodSettings {
    /** LEGACY_CAVE_SETTINGS */
    public static final AmbientMoodSettings f_47387_ = new AmbientMoodSettings(6000, 8, 2.0);
    private final int tickDelay;
    private final int blockSearchExtent;
    private final double soundPositionOffset;

    private AmbientMoodSettings(int tickDelay, int blockSearchExtent, double soundPositionOffset) {
        this.tickDelay = tickDelay;
        this.blockSearchExtent = blockSearchExtent;
        this.soundPositionOffset = soundPositionOffset;
    }
}
