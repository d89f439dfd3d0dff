// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.network.protocol;

import net.minecraft.network.PacketListener;

/** A game packet; here a plain holder of what it carries, kept by the connection it is sent on. */
public interface Packet<T extends PacketListener> {
}
