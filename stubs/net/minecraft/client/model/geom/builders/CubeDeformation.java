// Stand-in for Minecraft 1.18.2's model builders (the host, absent here): written from the mod's calls.
package net.minecraft.client.model.geom.builders;

public class CubeDeformation {
    final float grow;

    public CubeDeformation(float grow) {
        this.grow = grow;
    }
}
