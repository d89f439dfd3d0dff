// Stand-in for the host (shell; to be filled from the mod's calls).
package dev.kosmx.playerAnim.minecraftApi;

public class PlayerAnimationAccess {
}
