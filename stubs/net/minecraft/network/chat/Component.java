// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A chat text: its own contents plus appended siblings; getString() gives the plain text.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    MutableComponent m_6881_();
}
