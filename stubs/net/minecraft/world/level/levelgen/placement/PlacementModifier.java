// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.placement;

/** A step that decides where a placed feature goes (world generation is not computed here). */
public abstract class PlacementModifier {
}
