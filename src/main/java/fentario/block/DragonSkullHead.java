/*
 * Defines a small decorative block whose drawing is handed to a block entity. m_7514_ asks for
 * animated entity rendering, and m_142194_ builds the entity from the DRAGON_SKULL_HEAD block
 * entity type. FACING is set at placement from the placement context and carried through rotation
 * and mirroring, yet the outline box is the same for every direction. When the loot result is
 * empty, breaking the block falls back to dropping the block itself.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

/**
 * Animated dragon skull block with a FACING property, as TerribleTerrorHead. Its block entity
 * is built by the DRAGON_SKULL_HEAD type.
 */
public class DragonSkullHead extends BaseEntityBlock {
	public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

	public DragonSkullHead() {
		// The strength pair is 2.0 and 6.0, and the light function returns 0 for every state.
		super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(2.0F, 6.0F)
				.m_60955_().m_60953_(state -> 0));
		m_49959_(f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
	}

	@Override
	public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
		// The loot list from super is returned whenever it has any entry. Only an empty list is
		// replaced by a single item of this block, so breaking the block always yields at least
		// one stack.
		List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
		if (!dropsOriginal.isEmpty())
			return dropsOriginal;
		return Collections.singletonList(new ItemStack(this, 1));
	}

	/**
	 * One box for every FACING, so turning the block never changes its outline.
	 */
	public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
		// This is a 10 by 8 by 10 box: x and z run from 3 to 13, leaving 3 on each side of the
		// 16-wide cell, and y stops at 8, which is half the cell height.
		return m_49796_(3.0, 0.0, 3.0, 13.0, 8.0, 13.0);
	}

	@Override
	public BlockState m_5573_(BlockPlaceContext context) {
		// FACING comes from the placement context, as in the other facing blocks here; nothing
		// else in the default state changes.
		return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
	}

	public BlockState m_6843_(BlockState state, Rotation rot) {
		// Rotation replaces FACING with the value m_55954_ gives for the current direction; the
		// outline ignores FACING, so only the rendered direction follows it.
		return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
	}

	public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
		return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
		builder.m_61104_(FACING);
	}

	public RenderShape m_7514_(BlockState state) {
		// Tells the game to draw this block through its block entity rather than a static model,
		// which is why m_142194_ must supply one.
		return RenderShape.ENTITYBLOCK_ANIMATED;
	}

	/**
	 * Client only. Call it during client setup so the block uses RenderType.m_110463_ alone.
	 */
	@OnlyIn(Dist.CLIENT)
	public static void registerRenderLayer() {
		ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.DRAGON_SKULL_HEAD.get(),
				(Predicate<RenderType>) (renderType -> renderType == RenderType.m_110463_()));
	}

	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// The registered type's m_155264_ builds the entity, and pos and state are passed to it
		// unchanged.
		return FentaRioModBlockEntities.DRAGON_SKULL_HEAD.get().m_155264_(pos, state);
	}
}
