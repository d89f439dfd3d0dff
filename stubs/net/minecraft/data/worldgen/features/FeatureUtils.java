// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Registers a configured feature under a name in the configured-feature registry.
package net.minecraft.data.worldgen.features;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;

public class FeatureUtils {
    private FeatureUtils() {}

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<ConfiguredFeature<FC, ?>> m_206488_(String name, F feature, FC config) {
        ResourceLocation id = new ResourceLocation(name);
        ConfiguredFeature<FC, ?> cf = new ConfiguredFeature<>(feature, config);
        Registry.<ConfiguredFeature<?, ?>>named("worldgen/configured_feature").register(id, cf);
        return Holder.reference((ResourceKey) ResourceKey.m_135785_(Registry.f_122881_, id), cf);
    }
}
