/*
 * Pillar block whose axis defaults to Y. When an axe strips it, it turns into
 * STRIPPED_DRAGON_ROOT_LOG with the same axis. It drops itself only when the inherited loot lookup
 * comes back empty.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import fentario.init.FentaRioModBlocks;

public class DragonRootLogBlock extends RotatedPillarBlock {

	/**
	 * The constructor's default state and m_7926_ both use this property. It must be the one the
	 * state definition is built from.
	 */
	public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61365_;

	public DragonRootLogBlock() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60978_(2f));
		this.m_49959_(this.f_49792_.m_61090_()
				.m_61124_(AXIS, Direction.Axis.Y));
	}

	@Override
	public int m_7753_(BlockState state, BlockGetter world, BlockPos pos) {
		// Returns 15 for every state and position, ignoring all three arguments.
		return 15;
	}

	@Nullable
	@Override
	public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction, boolean simulate) {
		// Only AXE_STRIP is handled here. Copying the axis keeps a horizontal log horizontal after
		// stripping. Every other action is passed to the superclass, which may return null.
		if (toolAction == ToolActions.AXE_STRIP) {
			return FentaRioModBlocks.STRIPPED_DRAGON_ROOT_LOG.get().m_49966_()
					.m_61124_(AXIS, state.m_61143_(AXIS));
		}
		return super.getToolModifiedState(state, context, toolAction, simulate);
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// A non-empty result from the superclass is returned unchanged. Only an empty result falls
		// back to one item of this block.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Registers AXIS in the state definition. Without it, the constructor's default-state call
		// on AXIS would fail.
		builder.m_61104_(AXIS);
	}
}
