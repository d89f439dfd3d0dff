// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.levelgen.feature.treedecorators;

/** Something added to a grown tree (not computed here). */
public abstract class TreeDecorator {
}
