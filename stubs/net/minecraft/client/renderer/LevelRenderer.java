// Stand-in for the host (shell; to be filled from the mod's calls).
package net.minecraft.client.renderer;

public class LevelRenderer {
}
