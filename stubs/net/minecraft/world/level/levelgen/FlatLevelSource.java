// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen;

import net.minecraft.world.level.chunk.ChunkGenerator;

/** The superflat generator (a kind of generator the mod checks for). */
public class FlatLevelSource extends ChunkGenerator {
}
