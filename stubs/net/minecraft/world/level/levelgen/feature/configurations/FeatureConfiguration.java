// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature.configurations;

/** The settings of a feature (world generation is not computed; configurations only hold their values). */
public interface FeatureConfiguration {
}
