/*
 * Horizontally facing workbench whose block entity is a container, a MenuProvider and the source
 * of LIT changes. A right-click on the server opens the menu and sends extra data in a fixed
 * order, and block events are forwarded to the block entity. Replacing the block with a different
 * one drops the container's contents before the base removal runs, and m_6782_ reads from the same
 * container.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;

import fentario.block.entity.BlackSmithTableBlockEntity;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

/**
 * Blacksmith table laid out like Table, plus LIT as on BerserkerForgeBlock. The server ticker
 * runs the stick decay, and the block entity keeps LIT in step with its stick slot.
 */
public class BlackSmithTableBlock extends BaseEntityBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
	/**
	 * Set by the block entity while a stick lies in its slot. The lit table gives light level 10.
	 */
	public static final BooleanProperty LIT = BooleanProperty.m_61465_("lit");

	public BlackSmithTableBlock() {
		// m_60924_ answers false for every state, while the light function reads LIT.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(1.0F, 10.0F)
				.m_60955_().m_60924_((bs, br, bp) -> false).m_60953_(s -> s.m_61143_(LIT) ? 10 : 0));
		// Default state: FACING NORTH and LIT false; both calls need the two properties added in
		// m_7926_.
		m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(LIT, false));
	}

	public RenderShape m_7514_(BlockState state) {
		// Unlike the head and figure blocks, this one renders as a MODEL rather than through its
		// block entity.
		return RenderShape.MODEL;
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING, LIT);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// Placement sets only FACING, so a newly placed table starts with LIT false until the
		// block entity changes it.
		return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	public BlockState m_6843_(BlockState state, Rotation rot) {
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// A non-empty loot result is returned unchanged; an empty one becomes a single item of
		// this block.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	/**
	 * Opens the menu on the server. The block entity is the MenuProvider. The extra data is what
	 * BlackSmithTableMenu reads back: pos, then the decay ticks, then the decaying flag as an int.
	 */
	@Override
	public InteractionResult m_6227_(BlockState blockstate, Level world, BlockPos pos, Player entity, InteractionHand hand,
			BlockHitResult hit) {
		// The menu opens only if all three hold: server side, a ServerPlayer, and a
		// BlackSmithTableBlockEntity at pos; otherwise the click just returns the result below.
		if (!world.f_46443_ && entity instanceof ServerPlayer player && world.m_7702_(pos) instanceof BlackSmithTableBlockEntity be) {
			NetworkHooks.openGui(player, be, buf -> {
				buf.m_130064_(pos);
				// Example: with getStickDecayTicks() at 40 and isDecaying() true, the buffer
				// carries pos, 40, 1.
				buf.writeInt(be.getStickDecayTicks());
				buf.writeInt(be.isDecaying() ? 1 : 0);
			});
		}
		// The result depends only on the side flag, not on whether a menu opened.
		return InteractionResult.m_19078_(world.f_46443_);
	}

	public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
		BlockEntity tileEntity = worldIn.m_7702_(pos);
		// Returns null when no block entity is at pos or it is not a MenuProvider.
		return tileEntity instanceof MenuProvider menuProvider ? menuProvider : null;
	}

	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// Constructed directly rather than through FentaRioModBlockEntities; the ticker still
		// matches by type against BLACK_SMITH_TABLE.
		return new BlackSmithTableBlockEntity(pos, state);
	}

	/**
	 * Server only: ticks go to BlackSmithTableBlockEntity.serverTick. The cast holds while this ticker
	 * serves the BLACK_SMITH_TABLE type.
	 */
	@Nullable
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
		// The raw BlockEntityType cast lets the registered type stand where BlockEntityType<T> is
		// expected; the client gets no ticker at all.
		return level.f_46443_ ? null : m_152132_(type, (BlockEntityType) FentaRioModBlockEntities.BLACK_SMITH_TABLE.get(),
				(tickLevel, tickPos, tickState, blockEntity) -> BlackSmithTableBlockEntity.serverTick(tickLevel, tickPos, tickState,
						(BlackSmithTableBlockEntity) blockEntity));
	}

	@Override
	public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
		// The super result is ignored; the event goes to the block entity, and the method returns
		// false when none is at pos.
		super.m_8133_(state, world, pos, eventID, eventParam);
		BlockEntity blockEntity = world.m_7702_(pos);
		return blockEntity == null ? false : blockEntity.m_7531_(eventID, eventParam);
	}

	@Override
	public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Only a change to a different block drops the contents; a new state of this block keeps
		// them.
		if (state.m_60734_() != newState.m_60734_()) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof BlackSmithTableBlockEntity be) {
				// Contents drop while the block entity is still present, before super runs.
				Containers.m_19002_(world, pos, be);
				world.m_46717_(pos, this);
			}
			super.m_6810_(state, world, pos, newState, isMoving);
		}
	}

	/**
	 * Answers true for every state; m_6782_ below supplies the value from the block entity's
	 * container.
	 */
	public boolean m_7278_(BlockState state) {
		return true;
	}

	public int m_6782_(BlockState blockState, Level world, BlockPos pos) {
		// Uses AbstractContainerMenu.m_38938_ over the block entity as a container, and returns 0
		// when a different block entity or none is at pos.
		BlockEntity tileentity = world.m_7702_(pos);
		if (tileentity instanceof BlackSmithTableBlockEntity be)
			return AbstractContainerMenu.m_38938_(be);
		return 0;
	}

	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		// FentaRioModBlocks.BLACK_SMITH_TABLE must be registered before this client-only call;
		// only RenderType.m_110463_() is accepted.
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.BLACK_SMITH_TABLE.get(), renderType -> renderType == RenderType.m_110463_());
	}
}
