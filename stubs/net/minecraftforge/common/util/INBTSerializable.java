// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common.util;

import net.minecraft.nbt.Tag;

/** Something that saves itself to, and loads itself from, an NBT tag. */
public interface INBTSerializable<T extends Tag> {
    T serializeNBT();

    void deserializeNBT(T nbt);
}
