/*
 * A lightable block entity that also faces one of four horizontal directions. Placement stores the
 * opposite of the context's direction in FACING, and rotation and mirroring remap it. The shape
 * method builds a compound outline from four boxes arranged to match FACING. LIT handling and
 * extinguishing come from AbstractLightableBlock, and the block entity comes from the registered
 * ALPHA_THOOTLESS_TORCH type.
 */
package fentario.block;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

public class AlphaThootlessTorch extends AbstractLightableBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public AlphaThootlessTorch() {
        // The properties are fixed here with no caller input. The superclass constructor then adds
        // the LIT-based 15/0 function to them.
        super(Properties.m_60939_(Material.f_76278_).m_60918_(SoundType.f_56742_).m_60913_(2.0f, 6.0f).m_60955_());
        // Resetting the default state overwrites the superclass default, so LIT false is set again
        // alongside FACING NORTH.
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(LIT, false));
    }

    /**
     * Each facing uses the same four boxes on a 0–16 scale: a 1-thick slab on one face, a short
     * arm, an upright piece and a base. The base pokes one unit outside the block, at -1 and 17.
     */
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        switch (state.m_61143_(FACING)) {
            case EAST:
                // EAST puts the slab at x 0 to 1 and extends the other boxes toward +x. For
                // example, the base spans x 5 to 17 and y -1 to 3.
                shape = Shapes.m_83124_(Block.m_49796_(0.0d, 0.0d, 0.0d, 1.0d, 16.0d, 16.0d), Block.m_49796_(1.0d, 2.0d, 7.0d, 6.0d, 10.0d, 9.0d), Block.m_49796_(3.0d, 7.0d, 7.0d, 15.0d, 16.0d, 9.0d), Block.m_49796_(5.0d, -1.0d, 2.0d, 17.0d, 3.0d, 14.0d));
                break;
            case SOUTH:
                // SOUTH is EAST with x and z swapped: the slab is at z 0 to 1 and the base at z 5
                // to 17.
                shape = Shapes.m_83124_(Block.m_49796_(0.0d, 0.0d, 0.0d, 16.0d, 16.0d, 1.0d), Block.m_49796_(7.0d, 2.0d, 1.0d, 9.0d, 10.0d, 6.0d), Block.m_49796_(7.0d, 7.0d, 3.0d, 9.0d, 16.0d, 15.0d), Block.m_49796_(2.0d, -1.0d, 5.0d, 14.0d, 3.0d, 17.0d));
                break;
            case WEST:
                // WEST reflects EAST in x, with x becoming 16 - x: the slab is at 15 to 16 and the
                // base at -1 to 11.
                shape = Shapes.m_83124_(Block.m_49796_(15.0d, 0.0d, 0.0d, 16.0d, 16.0d, 16.0d), Block.m_49796_(10.0d, 2.0d, 7.0d, 15.0d, 10.0d, 9.0d), Block.m_49796_(1.0d, 7.0d, 7.0d, 13.0d, 16.0d, 9.0d), Block.m_49796_(-1.0d, -1.0d, 2.0d, 11.0d, 3.0d, 14.0d));
                break;
            case NORTH:
                // NORTH reflects SOUTH in z: the slab is at z 15 to 16 and the base at z -1 to 11.
                shape = Shapes.m_83124_(Block.m_49796_(0.0d, 0.0d, 15.0d, 16.0d, 16.0d, 16.0d), Block.m_49796_(7.0d, 2.0d, 10.0d, 9.0d, 10.0d, 15.0d), Block.m_49796_(7.0d, 7.0d, 1.0d, 9.0d, 16.0d, 13.0d), Block.m_49796_(2.0d, -1.0d, -1.0d, 14.0d, 3.0d, 11.0d));
                break;
            default:
                // Any other direction value falls back to the single shape from Shapes.m_83144_.
                shape = Shapes.m_83144_();
                break;
        }
        return shape;
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING is set to the opposite of the direction read from the context, leaving the other
        // properties at their defaults.
        return m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_( FACING, rot.m_55954_( state.m_61143_( FACING ) ) );
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring passes the mirrored FACING to m_60717_ instead of setting FACING directly, as
        // rotation does above.
        return state.m_60717_( mirror.m_54846_( state.m_61143_( FACING ) ) );
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Super runs first so that LIT is registered alongside FACING.
        super.m_7926_(builder);
        builder.m_61104_(new Property[]{FACING});
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.ALPHA_THOOTLESS_TORCH.get(),
                renderType -> renderType == RenderType.m_110463_()
        );
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Builds the block entity for this position and state from the registered
        // ALPHA_THOOTLESS_TORCH type.
        return FentaRioModBlockEntities.ALPHA_THOOTLESS_TORCH.get().m_155264_(pos, state);
    }
}
