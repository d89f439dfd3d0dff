/*
 * A decorative horizontal-facing block with an animated block entity. Its shape is a base, a body,
 * a top slab and a column that reaches one block higher, and the column shifts by one unit with
 * FACING. Placement sets FACING from the context, and rotation and mirroring map it. An empty loot
 * result falls back to one item of the block.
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
import net.minecraft.world.level.block.entity.BlockEntityType;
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

public class DragonHuntersTwinsStatue extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public DragonHuntersTwinsStatue() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                .m_60918_(SoundType.f_56742_)
                .m_60913_(2.0f, 6.0f)
                .m_60955_()
                .m_60953_(state -> 0));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    /**
     * An empty loot result is replaced by one item of this block.
     */
    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }

    /**
     * Each case joins a 0 to 1 base, an inset 1 to 15 body, a 15 to 16 top and a column from 16 to
     * 32. Only the column's x and z bounds change with facing; SOUTH, for example, puts it at 4 to
     * 11 on both axes. Any other facing gets Shapes.m_83144_.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos,
            CollisionContext context) {
        return (switch (state.m_61143_(FACING)) {
            case SOUTH -> Shapes.m_83124_(m_49796_(0, 0, 0, 16, 1, 16),
                    m_49796_(1, 1, 1, 15, 15, 15), m_49796_(0, 15, 0, 16, 16, 16),
                    m_49796_(4, 16, 4, 11, 32, 11));
            case NORTH -> Shapes.m_83124_(m_49796_(0, 0, 0, 16, 1, 16),
                    m_49796_(1, 1, 1, 15, 15, 15), m_49796_(0, 15, 0, 16, 16, 16),
                    m_49796_(5, 16, 5, 12, 32, 12));
            case EAST -> Shapes.m_83124_(m_49796_(0, 0, 0, 16, 1, 16),
                    m_49796_(1, 1, 1, 15, 15, 15), m_49796_(0, 15, 0, 16, 16, 16),
                    m_49796_(4, 16, 5, 11, 32, 12));
            case WEST -> Shapes.m_83124_(m_49796_(0, 0, 0, 16, 1, 16),
                    m_49796_(1, 1, 1, 15, 15, 15), m_49796_(0, 15, 0, 16, 16, 16),
                    m_49796_(5, 16, 4, 12, 32, 11));
            default -> Shapes.m_83144_();
        });
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING is the context's direction passed through m_122424_.
        return this.m_49966_().m_61124_(FACING,
                context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // Client-only: the predicate admits only RenderType.m_110463_ for the block held in
        // DRAGON_HUNTERS_TWINS.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.DRAGON_HUNTERS_TWINS.get(),
                (e) -> ((e == RenderType.m_110463_())));
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The block's look comes from the block entity renderer rather than a static model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return ((BlockEntityType) FentaRioModBlockEntities.DRAGON_HUNTERS_TWINS
                .get()).m_155264_(pos, state);
    }
}
