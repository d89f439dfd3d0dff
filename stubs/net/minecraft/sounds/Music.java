// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls (only a null Music is passed).
package net.minecraft.sounds;

public class Music {
    private Music() {}
}
