// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.event.world;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.common.world.BiomeGenerationSettingsBuilder;
import net.minecraftforge.common.world.MobSpawnSettingsBuilder;
import net.minecraftforge.eventbus.api.Event;

/** A biome is being loaded: listeners add or remove its features and spawns (kept in the builders). */
public class BiomeLoadingEvent extends Event {
    private final ResourceLocation name;
    private final BiomeGenerationSettingsBuilder gen = new BiomeGenerationSettingsBuilder();
    private final MobSpawnSettingsBuilder spawns = new MobSpawnSettingsBuilder();

    public BiomeLoadingEvent(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public BiomeGenerationSettingsBuilder getGeneration() {
        return gen;
    }

    public MobSpawnSettingsBuilder getSpawns() {
        return spawns;
    }
}
