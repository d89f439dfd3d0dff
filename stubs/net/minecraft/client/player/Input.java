// Stand-in for Minecraft 1.18.2's movement input (the host, absent here): the impulses and flags the mod edits.
package net.minecraft.client.player;

public class Input {
    public float f_108566_;
    public float f_108567_;
    public boolean f_108572_;
    public boolean f_108573_;
}
