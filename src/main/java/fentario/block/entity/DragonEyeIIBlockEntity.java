package fentario.block.entity;

import io.netty.buffer.Unpooled;

import javax.annotation.Nonnull;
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
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

import fentario.block.DragonEyeIIBlock;
import fentario.init.FentaRioModBlockEntities;
import fentario.world.inventory.DragonEyeiiGuiMenu;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

/**
 * The Dragon Eye's lens holder: ten slots, one lens each. Slot i holds the lens that
 * DragonEyeBlock shows as LENS_TYPE i + 1. Using the block next to fire picks the lens and calls
 * triggerAnimation; sneaking opens DragonEyeiiGuiMenu over these slots.
 */
public class DragonEyeIIBlockEntity extends RandomizableContainerBlockEntity implements IAnimatable {
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);
	/**
	 * Five slots. DragonEyeIIBlock reads slots 0 to 4 by index, so m_6643_ must stay at 5.
	 */
	private NonNullList<ItemStack> stacks = NonNullList.m_122780_(5, ItemStack.f_41583_);
	/**
	 * One wrapper for every side, a null side included, which is how the menu asks for it.
	 */
	private final LazyOptional<IItemHandler> itemHandler = LazyOptional.of(() -> new InvWrapper(this));
	/**
	 * Ticks left of the lens-change clip. It is not saved; each side counts its own.
	 */
	private int animationTicks = 0;

	public DragonEyeIIBlockEntity(BlockPos position, BlockState state) {
		super(FentaRioModBlockEntities.DRAGON_EYE_II.get(), position, state);
	}

	/**
	 * Starts the lens-change clip; it runs for 20 ticks (one second).
	 */
	public void triggerAnimation() {
		this.animationTicks = 20;
	}

	/**
	 * Counts the clip down. On the server, a LENS_TYPE whose slot has been emptied (the lens was
	 * taken out through the menu) goes back to 0, so the eye never shows a lens it does not hold.
	 */
	public static void tick(Level level, BlockPos pos, BlockState state, DragonEyeIIBlockEntity be) {
		if (be.animationTicks > 0)
			be.animationTicks--;
		if (level.f_46443_)
			return;
		int lensType = state.m_61143_(DragonEyeIIBlock.LENS_TYPE);
		// Lens types 6 to 10 stand for slots 0 to 4; any other value is left alone.
		if (lensType >= 6 && lensType <= 10 && be.m_8020_(lensType - 6).m_41619_()) {
			level.m_7731_(pos, state.m_61124_(DragonEyeIIBlock.LENS_TYPE, 0), 3);
		}
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		if (!this.m_59631_(compound))
			this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
		ContainerHelper.m_18980_(compound, this.stacks);
	}

	@Override
	public void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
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
		return 5;
	}

	@Override
	public boolean m_7983_() {
		for (ItemStack itemstack : this.stacks)
			if (!itemstack.m_41619_())
				return false;
		return true;
	}

	@Override
	public Component m_6820_() {
		return new TextComponent("dragon_eye_ii");
	}

	/**
	 * One lens per slot.
	 */
	@Override
	public int m_6893_() {
		return 1;
	}

	@Override
	public AbstractContainerMenu m_6555_(int id, Inventory inventory) {
		return new DragonEyeiiGuiMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(this.f_58858_));
	}

	@Override
	public Component m_5446_() {
		return new TextComponent("Dragon Eye II");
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

	@SuppressWarnings("unchecked")
	@Override
	public @Nonnull <T> LazyOptional<T> getCapability(@Nonnull Capability<T> capability, @Nullable Direction facing) {
		if (!this.f_58859_ && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY)
			return (LazyOptional<T>) itemHandler;
		return super.getCapability(capability, facing);
	}

	@Override
	public void m_7651_() {
		super.m_7651_();
		itemHandler.invalidate();
	}

	@Override
	public Packet m_183216_() {
		return getUpdatePacket();
	}

	/**
	 * Plays the lens-change clip once while animationTicks runs, the idle loop otherwise. The clip
	 * names are not visible in the code; these are the names asked for.
	 */
	private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
		if (this.animationTicks > 0)
			event.getController().setAnimation(new AnimationBuilder().addAnimation("lens_change", false));
		else
			event.getController().setAnimation(new AnimationBuilder().addAnimation("idle", true));
		return PlayState.CONTINUE;
	}

	@Override
	public void registerControllers(AnimationData data) {
		data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
	}

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
}
