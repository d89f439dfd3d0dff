// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Marks the value type of an entity data slot (values are kept in memory, never serialized here).
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
