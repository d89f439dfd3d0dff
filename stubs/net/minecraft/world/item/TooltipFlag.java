// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Passed to tooltip builders; the mod never reads it.
package net.minecraft.world.item;

public interface TooltipFlag {
}
