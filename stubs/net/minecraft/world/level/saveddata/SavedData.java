// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.saveddata;

import net.minecraft.nbt.CompoundTag;

/** Data a level keeps by name; it writes itself to NBT and is marked dirty when changed. */
public abstract class SavedData {
    private boolean dirty;

    /** save */
    public abstract CompoundTag m_7176_(CompoundTag tag);

    /** setDirty */
    public void m_77762_() {
        this.dirty = true;
    }

    /** isDirty */
    public boolean m_77764_() {
        return dirty;
    }
}
