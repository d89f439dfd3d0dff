/*
 * Defines a pillar block oriented by AXIS, with Y as the default. An axe strip turns it into the
 * STRIPPED_GRAY_OAK_LOG default state with the same axis, and any other tool action falls back to
 * the superclass. The block reports 15 from m_7753_ for every state. It drops one of itself
 * whenever the loot table gives nothing.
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
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraftforge.common.ToolAction;
import net.minecraftforge.common.ToolActions;

import fentario.init.FentaRioModBlocks;

public class GrayOakLogBlock extends RotatedPillarBlock {
    public static final EnumProperty<Direction.Axis> AXIS = BlockStateProperties.f_61365_;
    
	@Override
	@Nullable
	public BlockState getToolModifiedState(BlockState state, UseOnContext context, ToolAction toolAction,
			boolean simulate) {
		 // The axis is copied across, so a log lying along X strips into a stripped log lying
		 // along X. The simulate flag is ignored, so the same state comes back whether or not the
		 // action is only simulated.
		 if (toolAction == ToolActions.AXE_STRIP) {
			 return FentaRioModBlocks.STRIPPED_GRAY_OAK_LOG.get().m_49966_().m_61124_(AXIS, state.m_61143_(AXIS));
		 }
		 return super.getToolModifiedState(state, context, toolAction, simulate);
	}
	
	public GrayOakLogBlock() {
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60978_(2f));
		this.m_49959_(this.f_49792_.m_61090_().m_61124_(AXIS, Direction.Axis.Y));
	}
	
	/**
	 * Returns 15 for every state and position.
	 */
	public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
	      return 15;
	   }
	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// Loot-table drops win whenever the list is non-empty. Only an empty result falls back to
		// a single item of this block.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
	      if (!dropsOriginal.isEmpty())
	         return dropsOriginal;
	      return Collections.singletonList(new ItemStack(this, 1));
	}
	
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		// Registers AXIS, which the constructor's default-state call needs.
		builder.m_61104_(new Property[] {AXIS});
    }
}
