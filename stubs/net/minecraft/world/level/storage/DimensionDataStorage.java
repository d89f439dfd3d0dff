// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/** A level's saved data by name, kept in memory (made with the factory the first time it is asked for). */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();

    /** computeIfAbsent(load, create, name): nothing is on disk here, so new data is created */
    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, n -> create.get());
    }
}
