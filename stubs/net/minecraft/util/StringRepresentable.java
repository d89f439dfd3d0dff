// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Something with a serialized name (enum values of block state properties).
package net.minecraft.util;

public interface StringRepresentable {
    String m_7912_();
}
