// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common.extensions;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;

/** Forge's additions to BlockEntity (BlockEntity implements it); the mod's block entities override these. */
public interface IForgeBlockEntity {
    /** Called when the block entity is added to a loaded level. */
    default void onLoad() {
    }

    /** The client gets the tag from getUpdateTag: loads it. */
    default void handleUpdateTag(CompoundTag tag) {
        ((BlockEntity) this).m_142466_(tag);
    }

    /** The client gets the update packet: loads its tag. */
    default void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        if (tag != null) ((BlockEntity) this).m_142466_(tag);
    }

    /** The block entity saved with its id and position (saveWithFullMetadata). */
    default CompoundTag serializeNBT() {
        return ((BlockEntity) this).m_187480_();
    }

    /** Rendering only: no box here (neutral). */
    default AABB getRenderBoundingBox() {
        return null;
    }
}
