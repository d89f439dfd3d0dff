// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common.world;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** A biome's features (per decoration step) and carvers (per carving step), as listeners change them. */
public class BiomeGenerationSettingsBuilder {
    private final Map<GenerationStep.Decoration, List<Holder<PlacedFeature>>> features = new EnumMap<>(GenerationStep.Decoration.class);
    private final Map<GenerationStep.Carving, List<Holder<?>>> carvers = new EnumMap<>(GenerationStep.Carving.class);

    /** Adds a placed feature to a decoration step (vanilla Builder.addFeature). */
    public BiomeGenerationSettingsBuilder m_204201_(GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
        getFeatures(step).add(feature);
        return this;
    }

    public List<Holder<PlacedFeature>> getFeatures(GenerationStep.Decoration stage) {
        return features.computeIfAbsent(stage, s -> new ArrayList<>());
    }

    public List<Holder<?>> getCarvers(GenerationStep.Carving stage) {
        return carvers.computeIfAbsent(stage, s -> new ArrayList<>());
    }
}
