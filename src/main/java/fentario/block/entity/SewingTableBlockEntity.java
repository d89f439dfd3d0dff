/*
 * Stores one item slot for a block and writes it to and reads it from the compound tag. Item
 * handlers reach the slot through a SidedInvWrapper made for each Direction. Opening the block
 * builds a SewingTableMenu from this position, and removing it invalidates every wrapper.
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
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import fentario.init.FentaRioModBlockEntities;
import fentario.world.inventory.SewingTableMenu;

public class SewingTableBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {
	/**
	 * One slot to begin with. The slot count everywhere (m_6643_, the sided indices, the reload
	 * size) follows this list's size.
	 */
	private NonNullList<ItemStack> stacks = NonNullList.m_122780_(1, ItemStack.f_41583_);
	/**
	 * Indexed by Direction.ordinal(); all wrappers share this container.
	 */
	private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

	public SewingTableBlockEntity(BlockPos position, BlockState state) {
		super(FentaRioModBlockEntities.SEWING_TABLE.get(), position, state);
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// If m_59631_ returns false, a fresh list of the current size replaces the old one before
		// ContainerHelper fills it, so absent slots come back as default stacks.
		if (!this.m_59631_(compound))
			this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
		ContainerHelper.m_18980_(compound, this.stacks);
	}

	@Override
	public void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		// Items are written only when m_59634_ returns false.
		if (!this.m_59634_(compound))
			ContainerHelper.m_18973_(compound, this.stacks);
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public CompoundTag m_5995_() {
		// Returns m_187480_() for this entity; m_183216_ sends the matching packet.
		return this.m_187480_();
	}

	@Override
	public int m_6643_() {
		return stacks.size();
	}

	@Override
	public boolean m_7983_() {
		// Stops at the first stack whose m_41619_ is false; an all-default list returns true.
		for (ItemStack itemstack : this.stacks)
			if (!itemstack.m_41619_())
				return false;
		return true;
	}

	@Override
	public Component m_6820_() {
		return new TextComponent("sewing_table");
	}

	@Override
	public int m_6893_() {
		return 1;
	}

	@Override
	public AbstractContainerMenu m_6555_(int id, Inventory inventory) {
		// The buffer passed to the menu carries just the position f_58858_.
		return new SewingTableMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(this.f_58858_));
	}

	@Override
	public Component m_5446_() {
		return new TextComponent("Sewing Table");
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
		// No item filter, and m_7155_ uses this result, so every side can insert anything into any
		// slot.
		return true;
	}

	@Override
	public int[] m_7071_(Direction side) {
		// All slots are offered to every side; one slot gives [0].
		return IntStream.range(0, this.m_6643_()).toArray();
	}

	@Override
	public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
		return this.m_7013_(index, stack);
	}

	@Override
	public boolean m_7157_(int index, ItemStack stack, Direction direction) {
		// Any side may take items out.
		return true;
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		// Only a non-null facing with f_58859_ unset gets a wrapper; anything else goes to the
		// superclass.
		if (!this.f_58859_ && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
			return handlers[facing.ordinal()].cast();
		return super.getCapability(capability, facing);
	}

	@Override
	public void m_7651_() {
		super.m_7651_();
		// After super runs, each wrapper is invalidated so cached references to it stop resolving.
		for (LazyOptional<? extends IItemHandler> handler : handlers)
			handler.invalidate();
	}

	@Override
	public Packet m_183216_() {
		return getUpdatePacket();
	}
}
