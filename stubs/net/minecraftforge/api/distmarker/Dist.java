// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.api.distmarker;

/** The physical side. This stand-in runs both sides in one JVM, like single-player: it is CLIENT. */
public enum Dist {
    CLIENT, DEDICATED_SERVER
}
