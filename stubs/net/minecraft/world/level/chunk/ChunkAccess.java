// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.chunk;

/** A chunk of any stage (Forge's chunk events carry one; here they are LevelChunks). */
public abstract class ChunkAccess {
}
