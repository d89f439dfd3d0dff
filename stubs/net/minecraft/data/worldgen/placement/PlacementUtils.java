// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Placed features: registered by name, or inline; the two heightmap placements are plain markers here.
package net.minecraft.data.worldgen.placement;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;

public class PlacementUtils {
    public static final PlacementModifier f_195352_ = marker("heightmap_world_surface");
    public static final PlacementModifier f_195354_ = marker("heightmap");

    private PlacementUtils() {}

    /**
     * Both constants do nothing but carry a name for toString. In the game they are heightmap
     * placements that move each position to that heightmap's height.
     */
    private static PlacementModifier marker(String name) {
        return new PlacementModifier() {
            @Override
            public String toString() { return name; }
        };
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Holder<PlacedFeature> m_206509_(String name, Holder<? extends ConfiguredFeature<?, ?>> feature, List<PlacementModifier> modifiers) {
        ResourceLocation id = new ResourceLocation(name);
        PlacedFeature pf = new PlacedFeature((Holder) feature, List.copyOf(modifiers));
        Registry.<PlacedFeature>named("worldgen/placed_feature").register(id, pf);
        return Holder.reference(ResourceKey.m_135785_(Registry.f_194567_, id), pf);
    }

    public static <FC extends FeatureConfiguration, F extends Feature<FC>> Holder<PlacedFeature> m_206495_(F feature, FC config) {
        return Holder.m_205709_(new PlacedFeature(Holder.m_205709_(new ConfiguredFeature<>(feature, config)), List.of()));
    }
}
