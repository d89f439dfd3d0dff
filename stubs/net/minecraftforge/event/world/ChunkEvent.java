// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.event.world;

import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.chunk.ChunkAccess;

/** An event about one chunk of a level. */
public class ChunkEvent extends WorldEvent {
    private final ChunkAccess chunk;

    public ChunkEvent(LevelAccessor world, ChunkAccess chunk) {
        super(world);
        this.chunk = chunk;
    }

    public ChunkAccess getChunk() {
        return chunk;
    }

    /** The chunk was loaded. */
    public static class Load extends ChunkEvent {
        public Load(LevelAccessor world, ChunkAccess chunk) {
            super(world, chunk);
        }
    }
}
