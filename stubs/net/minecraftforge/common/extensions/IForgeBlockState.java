// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common.extensions;

/** Forge's additions to BlockState (BlockState implements it); the mod calls none of them so far. */
public interface IForgeBlockState {
}
