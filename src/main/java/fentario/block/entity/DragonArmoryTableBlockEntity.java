/*
 * A one-slot container block entity whose stacks list is read and replaced through m_7086_ and
 * m_6520_ and saved with ContainerHelper. m_6555_ opens a DragonArmoryTableMenu with a buffer
 * written with f_58858_. One SidedInvWrapper per Direction exposes every slot on each side, and
 * every stack is accepted for insertion and extraction.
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
import fentario.world.inventory.DragonArmoryTableMenu;

public class DragonArmoryTableBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {

	/**
	 * The list can be swapped by m_6520_ or on load, so methods read the field each time instead
	 * of keeping a reference.
	 */
	private NonNullList<ItemStack> stacks = NonNullList.m_122780_(1, ItemStack.f_41583_);
	/**
	 * Built from Direction.values() in that order, which is why getCapability indexes it by
	 * ordinal.
	 */
	private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());

	public DragonArmoryTableBlockEntity(BlockPos position, BlockState state) {
		super(FentaRioModBlockEntities.DRAGON_ARMORY_TABLE.get(), position, state);
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// When m_59631_ is false, the list is replaced by a fresh one sized by m_6643_, the
		// current size (1 by default), filled with f_41583_; ContainerHelper then fills it from
		// the compound either way.
		if (!this.m_59631_(compound))
			this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
		ContainerHelper.m_18980_(compound, this.stacks);
	}

	@Override
	public void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		// Stacks are written only when m_59634_ returns false.
		if (!this.m_59634_(compound))
			ContainerHelper.m_18973_(compound, this.stacks);
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	@Override
	public CompoundTag m_5995_() {
		return this.m_187480_();
	}

	@Override
	public int m_6643_() {
		return stacks.size();
	}

	@Override
	public boolean m_7983_() {
		// Returns false at the first stack whose m_41619_ is false; a list where every stack is
		// m_41619_ gives true.
		for (ItemStack itemstack : this.stacks)
			if (!itemstack.m_41619_())
				return false;
		return true;
	}

	@Override
	public Component m_6820_() {
		return new TextComponent("dragon_armory_table");
	}

	@Override
	public int m_6893_() {
		return 1;
	}

	@Override
	public AbstractContainerMenu m_6555_(int id, Inventory inventory) {
		// A new buffer carrying f_58858_ is handed to the menu constructor.
		return new DragonArmoryTableMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(this.f_58858_));
	}

	@Override
	public Component m_5446_() {
		return new TextComponent("Dragon Armory Table");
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
		// Every stack is allowed in every slot; m_7155_ delegates here, so side insertion follows
		// the same rule.
		return true;
	}

	@Override
	public int[] m_7071_(Direction side) {
		// Example: with one slot, every side gets the array [0].
		return IntStream.range(0, this.m_6643_()).toArray();
	}

	@Override
	public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
		return this.m_7013_(index, stack);
	}

	@Override
	public boolean m_7157_(int index, ItemStack stack, Direction direction) {
		return true;
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		// A null facing, or f_58859_ being true, falls back to super.
		if (!this.f_58859_ && facing != null && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
			return handlers[facing.ordinal()].cast();
		return super.getCapability(capability, facing);
	}

	@Override
	public void m_7651_() {
		super.m_7651_();
		// All six per-side handlers are invalidated after super runs.
		for (LazyOptional<? extends IItemHandler> handler : handlers)
			handler.invalidate();
	}

	@Override
	public Packet m_183216_() {
		return (Packet) this.getUpdatePacket();
	}
}
