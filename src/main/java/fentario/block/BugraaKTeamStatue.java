/*
 * Defines a single-cell statue block whose FACING is set at placement and turned by rotation and
 * mirroring. Every state gets a block entity and uses the animated entity render shape. Its loot
 * list falls back to one item of the block itself. Its outline is a framed cube with a narrow
 * column that rises into the cell above and shifts by one unit with facing.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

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
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

public class BugraaKTeamStatue extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public BugraaKTeamStatue() {
        // The m_60953_ lambda returns 0 for every state.
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60918_(SoundType.f_56742_).m_60913_(2f, 6f).m_60955_()
                .m_60953_((bs) -> {return 0;}));
        // Only FACING is set here, and it is the only property registered in m_7926_.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // Uses the loot tables' result when it has items. Otherwise it returns one item of this
        // block, so breaking it always yields something.
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }

    /**
     * Each facing stacks four boxes. Three are shared: a 1-unit base slab, a body inset 1 unit on
     * each side from 1 to 15, and a 1-unit top slab at 15. The fourth is a 7-by-7 column from 16
     * to 32, which reaches a full block above this cell.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        switch (state.m_61143_(FACING)) {
            // For SOUTH the column sits at x 4..11 and z 4..11. The other facings move it by one
            // unit along x, z or both.
            case SOUTH:
                return Shapes.m_83124_(
                        m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D),
                        m_49796_(1.0D, 1.0D, 1.0D, 15.0D, 15.0D, 15.0D),
                        m_49796_(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D),
                        m_49796_(4.0D, 16.0D, 4.0D, 11.0D, 32.0D, 11.0D)
                );
            // WEST shifts the column to x 5..12 and keeps z 4..11.
            case WEST:
                return Shapes.m_83124_(
                        m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D),
                        m_49796_(1.0D, 1.0D, 1.0D, 15.0D, 15.0D, 15.0D),
                        m_49796_(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D),
                        m_49796_(5.0D, 16.0D, 4.0D, 12.0D, 32.0D, 11.0D)
                );
            // EAST keeps x 4..11 and shifts z to 5..12.
            case EAST:
                return Shapes.m_83124_(
                        m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D),
                        m_49796_(1.0D, 1.0D, 1.0D, 15.0D, 15.0D, 15.0D),
                        m_49796_(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D),
                        m_49796_(4.0D, 16.0D, 5.0D, 11.0D, 32.0D, 12.0D)
                );
            // NORTH shifts the column on both axes, to x 5..12 and z 5..12.
            default: //north
                return Shapes.m_83124_(
                        m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 1.0D, 16.0D),
                        m_49796_(1.0D, 1.0D, 1.0D, 15.0D, 15.0D, 15.0D),
                        m_49796_(0.0D, 15.0D, 0.0D, 16.0D, 16.0D, 16.0D),
                        m_49796_(5.0D, 16.0D, 5.0D, 12.0D, 32.0D, 12.0D)
                );
        }
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The stored FACING is the m_122424_ of the context's m_8125_ direction. No space check is
        // needed because the block fills one cell.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Rotation only changes FACING, which is the only property.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is expressed as a rotation derived from the current FACING.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers only FACING. It does not call super, unlike the taller statue.
        builder.m_61104_(FACING);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Every state is drawn through the block entity.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    /**
     * Client-only setup. The predicate accepts only RenderType.m_110463_() for this block.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(
                FentaRioModBlocks.BUGRAAK_TEAM_STATUE.get(), renderType -> {
                    return renderType ==  RenderType.m_110463_();
                });
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every state gets a block entity, unlike the taller statue, where only the base has one.
        return FentaRioModBlockEntities.BUGRAAK_TEAM_STATUE.get().m_155264_(pos, state);
    }
}
