// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// An NBT value. Type ids as in the NBT format: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double,
// 7 byte[], 8 string, 9 list, 10 compound, 11 int[], 12 long[].
package net.minecraft.nbt;

public interface Tag {
    byte typeId();

    Tag m_6426_();
}
