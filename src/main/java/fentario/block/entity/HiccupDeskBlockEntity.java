/*
 * Stores one item slot for a desk block, together with a mode flag that starts true and can be set
 * or flipped. The slot and the flag are saved together, the slot only when m_59634_ returns false,
 * while the update tag sent to clients carries only the flag. Each direction gets its own
 * SidedInvWrapper over the same slot, and all of them accept insertion and extraction of any item.
 * The menu opened from here is a HiccupDeskMenu that receives the block position.
 */
package fentario.block.entity;

import io.netty.buffer.Unpooled;

import java.util.stream.IntStream;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import fentario.block.HiccupDeskBlock;
import fentario.init.FentaRioModBlockEntities;
import fentario.world.inventory.HiccupDeskMenu;

public class HiccupDeskBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {
    private NonNullList<ItemStack> stacks = NonNullList.m_122780_(1, ItemStack.f_41583_);
    /**
     * One wrapper per Direction, in Direction.values() order, so getCapability can index it by
     * ordinal.
     */
    private final LazyOptional<? extends IItemHandler>[] handlers =
            SidedInvWrapper.create(this, Direction.values());
    private boolean isLensMode = true; // true for lens mode

    public HiccupDeskBlockEntity(BlockPos position, BlockState state) {
        super(FentaRioModBlockEntities.HICCUPS_DESK.get(), position, state);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // When m_59631_ returns false, the slot list is rebuilt empty before reading, so stale
        // contents don't survive a load.
        if (!this.m_59631_(tag)) {
            this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        }
        ContainerHelper.m_18980_(tag, this.stacks);
        // The flag is overwritten only when the tag has the entry, so older tags keep the default
        // of true.
        if (tag.m_128441_("isLensMode")) {
            this.isLensMode = tag.m_128471_("isLensMode");
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Items are written only when m_59634_ returns false; the mode flag is written in every
        // case.
        if (!this.m_59634_(tag)) {
            ContainerHelper.m_18973_(tag, this.stacks);
        }
        tag.m_128379_("isLensMode", this.isLensMode);
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        // A new tag holding only the mode flag, so the update tag carries no parent data and no
        // items.
        CompoundTag nbt = new CompoundTag();
        nbt.m_128379_("isLensMode", this.isLensMode);
        return nbt;
    }

    @Override
    public int m_6643_() {
        // Follows the list size, 1 unless m_6520_ installs a list of another length.
        return this.stacks.size();
    }

    @Override
    public boolean m_7983_() {
        for (ItemStack itemstack : this.stacks) {
            if (!itemstack.m_41619_()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Component m_6820_() {
        return new TextComponent("hiccup_desk");
    }

    @Override
    public int m_6893_() {
        return 1;
    }

    @Override
    public AbstractContainerMenu m_6555_(int id, Inventory inventory) {
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // The menu gets a fresh buffer holding only this block's position.
        buf.m_130064_(this.f_58858_);
        return new HiccupDeskMenu(id, inventory, buf);
    }

    @Override
    public Component m_5446_() {
        return new TextComponent("Hiccup Desk");
    }

    @Override
    protected NonNullList<ItemStack> m_7086_() {
        return this.stacks;
    }

    @Override
    protected void m_6520_(NonNullList<ItemStack> stacks) {
        this.stacks = stacks;
    }

    @Override
    public boolean m_7013_(int index, ItemStack stack) {
        return true;
    }

    @Override
    public int[] m_7071_(Direction side) {
        // Every slot index is exposed to every side; with one slot this is [0].
        return IntStream.range(0, this.m_6643_()).toArray();
    }

    @Override
    public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
        // Defers to m_7013_, which returns true, so any item goes in from any side.
        return this.m_7013_(index, stack);
    }

    @Override
    public boolean m_7157_(int index, ItemStack stack, Direction direction) {
        return true;
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
        // Only non-null sides are served, and only while f_58859_ is false; a null side falls
        // through to the parent.
        if (!this.f_58859_ && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return handlers[facing.ordinal()].cast();
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // Each side's wrapper is invalidated so holders stop using this container.
        for (LazyOptional<? extends IItemHandler> handler : handlers)
            handler.invalidate();
    }

    public boolean isLensMode() {
        return this.isLensMode;
    }

    public void setLensMode(boolean mode) {
        this.isLensMode = mode;
        // m_6596_ runs on every set, even when the value doesn't change.
        m_6596_();
    }

    public void toggleMode() {
        // Goes through setLensMode so the flip also calls m_6596_.
        setLensMode(!this.isLensMode);
    }

    public void spawnWorkParticles() {
        // Particles are spawned only with a level where f_46443_ is false; otherwise nothing
        // happens.
        if (this.f_58857_ != null && !this.f_58857_.f_46443_) {
            HiccupDeskBlock.spawnWorkParticles(this.f_58857_, this.f_58858_);
        }
    }

    @Override
    public Packet m_183216_() {
        return this.getUpdatePacket();
    }
}
