// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.item;

public enum Rarity {
    COMMON, UNCOMMON, EPIC
}
