// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.chunk;

/** A level's chunk generator; world generation is not computed here, the object only stands for it. */
public class ChunkGenerator {
}
