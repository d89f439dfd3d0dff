// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world;

/** The difficulty at a place and time (the regional scaling is not computed; its inputs are kept). */
public class DifficultyInstance {
    private final Difficulty base;
    private final long dayTime;
    private final long inhabitedTime;
    private final float moonBrightness;

    public DifficultyInstance(Difficulty base, long dayTime, long inhabitedTime, float moonBrightness) {
        this.base = base;
        this.dayTime = dayTime;
        this.inhabitedTime = inhabitedTime;
        this.moonBrightness = moonBrightness;
    }

    @Override
    public String toString() { return "DifficultyInstance[" + base + "]"; }
}
