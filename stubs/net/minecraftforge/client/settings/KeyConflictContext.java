// Stand-in for Forge 1.18.2's key conflict contexts (the host, absent here): the one the mod names.
package net.minecraftforge.client.settings;

public enum KeyConflictContext {
    IN_GAME
}
