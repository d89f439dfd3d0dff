// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common.world;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.MobSpawnSettings;

/** A biome's spawns per mob category, as listeners change them. */
public class MobSpawnSettingsBuilder {
    private final Map<MobCategory, List<MobSpawnSettings.SpawnerData>> spawners = new EnumMap<>(MobCategory.class);

    public List<MobSpawnSettings.SpawnerData> getSpawner(MobCategory category) {
        return spawners.computeIfAbsent(category, c -> new ArrayList<>());
    }
}
