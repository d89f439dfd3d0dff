// Stand-in for the host (shell; to be filled from the mod's calls).
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
}
