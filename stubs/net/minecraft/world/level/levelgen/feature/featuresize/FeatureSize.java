// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature.featuresize;

/** How much room a tree needs (not computed here). */
public abstract class FeatureSize {
}
