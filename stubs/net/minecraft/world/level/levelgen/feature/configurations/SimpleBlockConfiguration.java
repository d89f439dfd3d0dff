// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature.configurations;

import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;

public class SimpleBlockConfiguration implements FeatureConfiguration {
    private final BlockStateProvider toPlace;

    public SimpleBlockConfiguration(BlockStateProvider toPlace) {
        this.toPlace = toPlace;
    }
}
