// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A block entity's update tag, sent to clients. */
public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockPos pos;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockPos pos, CompoundTag tag) {
        this.pos = pos;
        this.tag = tag;
    }

    /** create: holds the block entity's position and getUpdateTag() */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity blockEntity) {
        CompoundTag tag = blockEntity.m_5995_();
        return new ClientboundBlockEntityDataPacket(blockEntity.m_58899_(), tag);
    }

    public BlockPos getPos() {
        return pos;
    }

    /** getTag */
    public CompoundTag m_131708_() {
        return tag;
    }
}
