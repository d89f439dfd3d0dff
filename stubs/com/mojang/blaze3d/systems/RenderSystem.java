// Stand-in for the host (shell; to be filled from the mod's calls).
package com.mojang.blaze3d.systems;

public class RenderSystem {
}
