// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.lighting;

/** The light engine: light is not computed here, so there is never any update to run. */
public class LevelLightEngine {
    /** runUpdates: the number of updates left (none) */
    public int m_142528_(int max, boolean skyLight, boolean blockLight) {
        return 0;
    }
}
