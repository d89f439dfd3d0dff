// Stand-in for the host (shell; to be filled from the mod's calls).
package net.minecraftforge.items.wrapper;

public class SidedInvWrapper {
}
