/*
 * A ten-slot forge that, on the server, upgrades a full matched set of four armor pieces with a
 * dye, a recognized ability item, or both. serverTick waits until canStart has held for 21 ticks
 * in a row, then runs a 60-tick job. At its end finishWork copies each piece, with upgrade tags,
 * into its output slot and uses up the dye and the ability item. Slots, progress, delay and the
 * working flag are saved under matching keys, and item handlers are exposed per side through Forge
 * capabilities.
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
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;
import net.minecraftforge.items.wrapper.SidedInvWrapper;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModItems;
import fentario.item.AstridHoffersonArmorItem;
import fentario.item.EretSonofEretArmorItem;
import fentario.item.FirewormQueenArmorItem;
import fentario.item.FishlegsIngermanDragonScaleArmorItem;
import fentario.item.GraveknapperDragonArmourItem;
import fentario.item.HiccupHorrendousHaddockIIIsDragonScaleArmorItem;
import fentario.item.LightFuryDragonScaleArmorItem;
import fentario.item.RuffnutThorstonDragonScaleArmorItem;
import fentario.item.ScreamingDeathArmorItem;
import fentario.item.SingeTailArmorItem;
import fentario.item.SkrillDragonArmorItem;
import fentario.item.SnotloutsJorgensonDragonScaleArmorItem;
import fentario.item.TitanGraveknapperDragonArmourItem;
import fentario.item.TripleStrykeArmorItem;
import fentario.item.TuffnutThorstonsDragonScaleArmorItem;
import fentario.world.inventory.ForgeOfBerkMenu;

public class ForgeOfBerkBlockEntity extends RandomizableContainerBlockEntity implements WorldlyContainer {
	/**
	 * Slot layout used throughout: 0–3 armor inputs, 4 dye, 5 ability item, 6–9 outputs, where
	 * output 6+i holds the result for input i.
	 */
	private static final int CONTAINER_SIZE = 10;
	private NonNullList<ItemStack> stacks = NonNullList.m_122780_(CONTAINER_SIZE, ItemStack.f_41583_);

	/**
	 * One sided wrapper per Direction, looked up by ordinal in getCapability; nullSideHandler is
	 * built lazily on the first request with no side.
	 */
	private final LazyOptional<? extends IItemHandler>[] handlers = SidedInvWrapper.create(this, Direction.values());
	private LazyOptional<? extends IItemHandler> nullSideHandler = LazyOptional.empty();

	private int progress = 0;
	private int processDelay = 0;
	private boolean working = false;

	public ForgeOfBerkBlockEntity(BlockPos position, BlockState state) {
		super(FentaRioModBlockEntities.FORGE_OF_BERK.get(), position, state);
	}

	@Override
	public void m_142466_(CompoundTag compound) {
		super.m_142466_(compound);
		// When m_59631_ returns false, a fresh empty list replaces the old one before
		// ContainerHelper fills it, so slots missing from the tag come back empty instead of
		// keeping earlier items.
		if (!this.m_59631_(compound))
			this.stacks = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
		ContainerHelper.m_18980_(compound, this.stacks);
		progress = compound.m_128451_("Progress");
		working = compound.m_128471_("Working");
		processDelay = compound.m_128451_("ProcessDelay");
	}

	@Override
	public void m_183515_(CompoundTag compound) {
		super.m_183515_(compound);
		if (!this.m_59634_(compound))
			ContainerHelper.m_18973_(compound, this.stacks);
		// Progress, working and delay are written even when m_59634_ handles the items, so a
		// running job resumes after reload; these keys must match those read in m_142466_.
		compound.m_128405_("Progress", progress);
		compound.m_128379_("Working", working);
		compound.m_128405_("ProcessDelay", processDelay);
	}

	public ClientboundBlockEntityDataPacket getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.m_195640_(this);
	}

	public CompoundTag m_5995_() {
		return this.m_187480_();
	}

	@Override
	public int m_6643_() {
		return CONTAINER_SIZE;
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
		return new TextComponent("forge_of_berk");
	}

	@Override
	public int m_6893_() {
		return 64;
	}

	@Override
	public AbstractContainerMenu m_6555_(int id, Inventory player) {
		return new ForgeOfBerkMenu(id, player, new FriendlyByteBuf(Unpooled.buffer()).m_130064_(this.f_58858_));
	}

	@Override
	public Component m_5446_() {
		return new TextComponent("Forge of Berk");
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
		// Only slots 0–5 accept items, so outputs 6–9 refuse insertion; item type is not checked
		// here, and canStart rejects wrong items later.
		return index <= 5;
	}

	@Override
	public int[] m_7071_(Direction side) {
		// Every side exposes all ten slots; m_7155_ and m_7157_ decide which may be filled or
		// emptied, so pipes can feed inputs and pull results but not pull inputs back.
		return IntStream.range(0, this.m_6643_()).toArray();
	}

	@Override
	public boolean m_7155_(int index, ItemStack stack, @Nullable Direction direction) {
		return this.m_7013_(index, stack); // permitir insertar inputs desde fuera
	}

	@Override
	public boolean m_7157_(int index, ItemStack stack, Direction direction) {
		return index >= 6; // permitir sacar outputs
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> capability, @Nullable Direction facing) {
		if (!this.f_58859_ && capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
			// With no side given (the forge's own menu), every slot can be taken from, so a player
			// gets inputs back; only the sided handlers keep pipes to the outputs.
			if (facing == null) {
				// The wrapper is made once and reused; after m_7651_ invalidates it, isPresent is
				// false and the next request builds a new one.
				if (!nullSideHandler.isPresent())
					nullSideHandler = LazyOptional.of(() -> new InvWrapper(this));
				return (LazyOptional<T>) nullSideHandler.cast();
			} else {
				return (LazyOptional<T>) handlers[facing.ordinal()].cast();
			}
		}
		return super.getCapability(capability, facing);
	}

	@Override
	public void m_7651_() {
		super.m_7651_();
		// Invalidating each cached optional stops every handler already handed out through
		// getCapability.
		for (LazyOptional<? extends IItemHandler> handler : handlers)
			handler.invalidate();
		nullSideHandler.invalidate();
	}

	public static void serverTick(Level level, BlockPos pos, BlockState state, ForgeOfBerkBlockEntity be) {
		if (level.f_46443_) return;
	
		// While working, progress counts down from 60, and the sound plays when it reaches 40, 20
		// and 0. The zero check runs in the same tick as the last decrement, so finishWork runs on
		// the 60th working tick, and the return keeps a new job from starting in that tick.
		if (be.working) {
			if (be.progress > 0) {
				be.progress--;
				if (be.progress % 20 == 0) {
					level.m_5594_(null, pos, SoundEvents.f_11671_, SoundSource.BLOCKS, 0.6f, 1f);
				}
				be.m_6596_();
			}
			if (be.progress <= 0) {
				be.finishWork();
				be.working = false;
				level.m_5594_(null, pos, SoundEvents.f_11668_, SoundSource.BLOCKS, 0.8f, 1f);
				be.m_6596_();
			}
			return;
		}
	
		// processDelay must climb from 0 to 20 while canStart keeps holding, so startWork runs on
		// the 21st consecutive tick; any tick where canStart fails resets the delay to 0.
		if (be.canStart()) {
			if (be.processDelay < 20) {
				be.processDelay++;
			} else {
				be.startWork();
				be.processDelay = 0;
				level.m_5594_(null, pos, SoundEvents.f_12471_, SoundSource.BLOCKS, 0.7f, 1f); // sonido de activación
			}
			be.m_6596_();
		} else {
			be.processDelay = 0;
		}
	}	
	
	private boolean canStart() {
		// Slot 4 counts when it holds any item, even one that is not a DyeItem; then finishWork
		// writes no variant or color but still applies m_41774_ to it. Slot 5 counts only when
		// getAbilityFromItem recognizes it.
		boolean hasDye = !stacks.get(4).m_41619_();
		boolean hasAbilityItem = !stacks.get(5).m_41619_() && getAbilityFromItem(stacks.get(5)) != null;
		if (!hasDye && !hasAbilityItem) return false;
		// All four outputs must be empty, since finishWork overwrites slots 6–9 with set.
		for (int i = 6; i <= 9; i++)
			if (!stacks.get(i).m_41619_()) return false;
		Class<?> family = null; int present = 0;
		// Each of slots 0–3 must hold a supported piece that is not yet upgraded, and all four
		// must share one family class; three pieces of one set plus one of another fails.
		for (int i = 0; i < 4; i++) {
			ItemStack s = stacks.get(i);
			if (s.m_41619_()) return false;
			if (!isSupportedArmor(s)) return false;
			if (alreadyUpgraded(s)) return false;
			Class<?> fam = getFamilyClassForItem(s);
			if (family == null) family = fam; else if (family != fam) return false;
			present++;
		}
		if (family == null) return false;
		return present == 4;
	}

	private void startWork() {
		this.working = true;
		this.progress = 60;
	}
	
	private void finishWork() {
		ItemStack dyeStack = stacks.get(4);
		String variant = getVariantFromDye(dyeStack);
		int armorColor = getColorFromDye(dyeStack);
		String ability = getAbilityFromItem(stacks.get(5));

		for (int i = 0; i < 4; i++) {
			// Each input is copied, tagged and moved to output 6+i, and the input slot is emptied;
			// pkg_upgrade_applied is always set, so alreadyUpgraded keeps the result from being
			// forged again.
			ItemStack in = stacks.get(i);
			if (in.m_41619_() || !isSupportedArmor(in)) continue;
			ItemStack out = in.m_41777_();
			CompoundTag tag = out.m_41784_();
			tag.m_128379_("pkg_upgrade_applied", true);
			if (variant != null && !variant.isEmpty()) {
				tag.m_128359_("pkg_texture_variant", variant);
			}
			if (armorColor != -1) {
				tag.m_128405_("ArmorColor", armorColor);
			}
			if (ability != null) {
				tag.m_128359_("pkg_upgrade_type", ability);
				tag.m_128405_("pkg_upgrade_level", 1);
			}
			out.m_41751_(tag);
			stacks.set(6 + i, out);
			stacks.set(i, ItemStack.f_41583_);
		}
		// m_41774_(1) is applied to the dye slot whatever it holds, and to the ability slot only
		// when ability is non-null; a slot whose m_41613_ then drops to 0 or below is set to the
		// empty stack.
		if (!stacks.get(4).m_41619_()) {
			stacks.get(4).m_41774_(1);
			if (stacks.get(4).m_41613_() <= 0) stacks.set(4, ItemStack.f_41583_);
		}
		if (!stacks.get(5).m_41619_() && ability != null) {
			stacks.get(5).m_41774_(1);
			if (stacks.get(5).m_41613_() <= 0) stacks.set(5, ItemStack.f_41583_);
		}
	}	

	private boolean alreadyUpgraded(ItemStack s) {
		CompoundTag t = s.m_41783_();
		// Any one of these tags marks the stack as upgraded, including an ArmorColor or variant
		// written by other means, so such a piece blocks canStart.
		return t != null && (
			t.m_128471_("pkg_upgrade_applied") ||
			t.m_128441_("pkg_texture_variant") ||
			t.m_128441_("ArmorColor") ||
			t.m_128441_("pkg_upgrade_type")
		);
	}

	private String getVariantFromDye(ItemStack dye) {
		if (dye.m_41619_()) return null;
		if (dye.m_41720_() instanceof DyeItem di) {
			DyeColor c = di.m_41089_();
			return c.m_41065_();
		}
		return null;
	}

	/**
	 * Maps each recognized heart or spike item to the upgrade name stored in pkg_upgrade_type; any
	 * other item gives null and does not count as an ability item.
	 */
	private String getAbilityFromItem(ItemStack item) {
		if (item.m_41619_()) return null;

		if (item.m_150930_(FentaRioModItems.FIRE_WORM_QUEEN_HEART.get())) return "emberbreak";
		if (item.m_150930_(FentaRioModItems.SCREAMING_DEATH_SPIKE.get())) return "spike_burst";
		if (item.m_150930_(FentaRioModItems.SKRILL_HEART.get())) return "skrill";
		if (item.m_150930_(FentaRioModItems.SNOW_WRAITH_HEART.get())) return "snow_wraith";
		if (item.m_150930_(FentaRioModItems.THUNDERDRUM_HEART.get())) return "thunderdrum";
		if (item.m_150930_(FentaRioModItems.SINGETAIL_HEART.get())) return "singetail";
		if (item.m_150930_(FentaRioModItems.MONSTER_NIGHTMARE_HEART.get())) return "monstrous_nightmare";
		return null;
	}	

	private boolean isSupportedArmor(ItemStack s) {
		return s.m_41720_() instanceof GraveknapperDragonArmourItem
			|| s.m_41720_() instanceof TitanGraveknapperDragonArmourItem
			|| s.m_41720_() instanceof FirewormQueenArmorItem
			|| s.m_41720_() instanceof ScreamingDeathArmorItem
			|| s.m_41720_() instanceof EretSonofEretArmorItem
			|| s.m_41720_() instanceof AstridHoffersonArmorItem
			|| s.m_41720_() instanceof SnotloutsJorgensonDragonScaleArmorItem
			|| s.m_41720_() instanceof FishlegsIngermanDragonScaleArmorItem
			|| s.m_41720_() instanceof TuffnutThorstonsDragonScaleArmorItem
			|| s.m_41720_() instanceof RuffnutThorstonDragonScaleArmorItem
			|| s.m_41720_() instanceof LightFuryDragonScaleArmorItem
			|| s.m_41720_() instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem
			|| s.m_41720_() instanceof SkrillDragonArmorItem
			|| s.m_41720_() instanceof TripleStrykeArmorItem
			|| s.m_41720_() instanceof SingeTailArmorItem;
	}	

	private Class<?> getFamilyClassForItem(ItemStack s) {
		// Checks run in this order, so if one listed class extends another, the first match
		// decides the family; unlisted items fall back to their own runtime class.
		if (s.m_41720_() instanceof GraveknapperDragonArmourItem) return GraveknapperDragonArmourItem.class;
		if (s.m_41720_() instanceof TitanGraveknapperDragonArmourItem) return TitanGraveknapperDragonArmourItem.class;
		if (s.m_41720_() instanceof FirewormQueenArmorItem) return FirewormQueenArmorItem.class;
		if (s.m_41720_() instanceof ScreamingDeathArmorItem) return ScreamingDeathArmorItem.class;
		if (s.m_41720_() instanceof EretSonofEretArmorItem) return EretSonofEretArmorItem.class;
		if (s.m_41720_() instanceof AstridHoffersonArmorItem) return AstridHoffersonArmorItem.class;
		if (s.m_41720_() instanceof SnotloutsJorgensonDragonScaleArmorItem) return SnotloutsJorgensonDragonScaleArmorItem.class;
		if (s.m_41720_() instanceof FishlegsIngermanDragonScaleArmorItem) return FishlegsIngermanDragonScaleArmorItem.class;
		if (s.m_41720_() instanceof TuffnutThorstonsDragonScaleArmorItem) return TuffnutThorstonsDragonScaleArmorItem.class;
		if (s.m_41720_() instanceof RuffnutThorstonDragonScaleArmorItem) return RuffnutThorstonDragonScaleArmorItem.class;
		if (s.m_41720_() instanceof LightFuryDragonScaleArmorItem) return LightFuryDragonScaleArmorItem.class;
		if (s.m_41720_() instanceof HiccupHorrendousHaddockIIIsDragonScaleArmorItem) return HiccupHorrendousHaddockIIIsDragonScaleArmorItem.class;
		if (s.m_41720_() instanceof SkrillDragonArmorItem) return SkrillDragonArmorItem.class;
		if (s.m_41720_() instanceof TripleStrykeArmorItem) return TripleStrykeArmorItem.class;
		if (s.m_41720_() instanceof SingeTailArmorItem) return SingeTailArmorItem.class;
		return s.m_41720_().getClass();
	}	

	private int getColorFromDye(ItemStack dye) {
		if (dye.m_41619_()) return -1;
		if (dye.m_41720_() instanceof DyeItem dyeItem) {
			// Scales each 0–1 component to 0–255 with truncation and packs them as 0xRRGGBB; for
			// example 1.0, 0.5, 0.0 gives 255, 127, 0 and 16744192. The result is at most
			// 0xFFFFFF, so -1 can only mean no dye.
			float[] colors = dyeItem.m_41089_().m_41068_();
			int r = (int) (colors[0] * 255);
			int g = (int) (colors[1] * 255);
			int b = (int) (colors[2] * 255);
			return (r << 16) | (g << 8) | b;
		}
		return -1;
	}

	@Override
	public Packet m_183216_() {
		return getUpdatePacket();
	}
}
