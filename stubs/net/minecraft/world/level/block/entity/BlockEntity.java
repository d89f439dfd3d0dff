// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.CapabilityProvider;
import net.minecraftforge.common.extensions.IForgeBlockEntity;

/** The data a block keeps at its position: its type, level, position, state, and what it saves to NBT. */
public class BlockEntity extends CapabilityProvider<BlockEntity> implements IForgeBlockEntity {
    private final BlockEntityType<?> type;
    @Nullable
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean f_58859_;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(BlockEntity.class);
        this.type = type;
        this.f_58858_ = pos.m_7949_();
        this.blockState = state;
        gatherCapabilities();
    }

    /** getType */
    public BlockEntityType<?> m_58903_() { return type; }

    /** getLevel */
    @Nullable
    public Level m_58904_() { return f_58857_; }

    /** setLevel (done by the level that holds it) */
    public void m_142339_(Level level) { this.f_58857_ = level; }

    /** getBlockPos */
    public BlockPos m_58899_() { return f_58858_; }

    /** getBlockState */
    public BlockState m_58900_() { return blockState; }

    /** setBlockState (the level keeps it in step with the block) */
    public void m_155250_(BlockState state) { this.blockState = state; }

    /** isRemoved */
    public boolean m_58901_() { return f_58859_; }

    /** setRemoved */
    public void m_7651_() {
        this.f_58859_ = true;
        invalidateCaps();
    }

    /** load */
    public void m_142466_(CompoundTag tag) {
    }

    /** saveAdditional */
    protected void m_183515_(CompoundTag tag) {
    }

    /** saveWithoutMetadata */
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** saveWithFullMetadata: id and position too */
    public CompoundTag m_187480_() {
        CompoundTag tag = m_187482_();
        ResourceLocation id = m_58903_() == null ? null : m_58903_().getRegistryName();
        if (id != null) tag.m_128359_("id", id.toString());
        tag.m_128405_("x", f_58858_.m_123341_());
        tag.m_128405_("y", f_58858_.m_123342_());
        tag.m_128405_("z", f_58858_.m_123343_());
        return tag;
    }

    /** setChanged: tells the level (nothing is saved to disk here) */
    public void m_6596_() {
        if (f_58857_ != null) f_58857_.m_151543_(f_58858_);
    }

    /** getUpdateTag */
    public CompoundTag m_5995_() {
        return new CompoundTag();
    }

    /** getUpdatePacket */
    @Nullable
    public Packet<ClientGamePacketListener> m_183216_() {
        return null;
    }

    /** triggerEvent */
    public boolean m_7531_(int id, int param) {
        return false;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "@" + f_58858_;
    }
}
