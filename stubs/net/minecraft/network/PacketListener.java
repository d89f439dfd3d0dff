// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.network;

/** What a connection hands received packets to. */
public interface PacketListener {
    /** getConnection */
    Connection m_6198_();
}
