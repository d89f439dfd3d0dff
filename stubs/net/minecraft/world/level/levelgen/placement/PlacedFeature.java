// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.placement;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

/** A configured feature with its placement steps. */
public class PlacedFeature {
    private final Holder<ConfiguredFeature<?, ?>> feature;
    private final List<PlacementModifier> placement;

    public PlacedFeature(Holder<ConfiguredFeature<?, ?>> feature, List<PlacementModifier> placement) {
        this.feature = feature;
        this.placement = List.copyOf(placement);
    }

    @Override
    public String toString() { return "Placed " + feature + " " + placement; }
}
