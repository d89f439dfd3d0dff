// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.biome;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * The vanilla biome keys the mod names ("minecraft:" + field name, the real paths not being known here).
 * Each is registered with a plain biome so a level has one to answer with.
 */
public final class Biomes {
    public static final ResourceKey<Biome> f_48202_ = register("f_48202_");

    private Biomes() {}

    private static ResourceKey<Biome> register(String name) {
        ResourceLocation id = new ResourceLocation("minecraft", name);
        Biome biome = new Biome.BiomeBuilder().m_47597_(Biome.Precipitation.RAIN).m_47595_(Biome.BiomeCategory.PLAINS)
                .m_47609_(0.8F).m_47611_(0.4F).m_47603_(new BiomeSpecialEffects.Builder().m_48018_())
                .m_47605_(new MobSpawnSettings.Builder().m_48381_()).m_47601_(new BiomeGenerationSettings.Builder().m_47831_())
                .m_47592_();
        biome.setRegistryName(id);
        Registry.<Biome>named("worldgen/biome").register(id, biome);
        return ResourceKey.m_135785_(Registry.f_122885_, id);
    }
}
