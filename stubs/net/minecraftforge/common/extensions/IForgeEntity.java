// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common.extensions;

import net.minecraft.nbt.CompoundTag;

/** Forge's additions to Entity (Entity implements it). */
public interface IForgeEntity {
    /** The entity's own data tag that mods keep things in (Entity keeps it and saves it). */
    CompoundTag getPersistentData();

    /** Called when the entity has been added to a level. */
    default void onAddedToWorld() {
    }

    /** Whether a rider of this entity is drawn sitting. */
    default boolean shouldRiderSit() {
        return true;
    }
}
