// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.entity;

public class MobType {
    public static final MobType f_21640_ = new MobType();
    public static final MobType f_21643_ = new MobType();
}
