// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean f_35935_;
    public boolean f_35937_;
}
