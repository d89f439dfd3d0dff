// Stand-in for Minecraft 1.18.2's shader program (the host, absent here): no GL, just a named value.
package net.minecraft.client.renderer;

public class ShaderInstance {
    private final String name;

    ShaderInstance(String name) {
        this.name = name;
    }
}
