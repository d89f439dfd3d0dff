/*
 * Defines a four-block-tall statue built as a column of one block type, with a PART property
 * (BOTTOM through TOP) telling the cells apart and a shared horizontal FACING. The block can be
 * placed only if the three cells above are free. After placement, the server writes the three
 * upper parts with the bottom's facing. The parts depend on each other: a part turns to air when
 * its vertical neighbour is no longer this block, and creative breaking clears the bottom
 * directly. Only the bottom drops items, holds a block entity and renders; the upper parts are
 * INVISIBLE and only give shape.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

public class StoickStatue extends BaseEntityBlock {
    /**
     * Shared horizontal direction property; all four cells of one statue get the same value,
     * copied from the bottom at placement.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Stored under the name "part"; its value text comes from StatuePart.m_7912_.
     */
    public static final EnumProperty<StatuePart> PART = EnumProperty.m_61587_("part", StatuePart.class);

    public StoickStatue() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                .m_60918_(SoundType.f_56742_)
                .m_60913_(2.0f, 6.0f)
                .m_60955_()
                .m_60953_(state -> 0));
        // Default state is a NORTH-facing BOTTOM; setting FACING and PART here works only because
        // m_7926_ registers both.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(PART, StatuePart.BOTTOM));
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // Upper parts yield nothing, so breaking a whole statue drops at most the bottom's items
        // instead of four sets.
        if (state.m_61143_(PART) != StatuePart.BOTTOM) {
            return Collections.emptyList();
        }
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        }
        // Fallback when the loot result from super is empty: exactly one statue item.
        return Collections.singletonList(new ItemStack(this, 1));
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        Direction facing = state.m_61143_(FACING);
        StatuePart part = state.m_61143_(PART);

        // The NORTH and SOUTH boxes run from -8 to 24, a 32-wide span that is twice the 0 to 16
        // of a single block. Every part's boxes are square, so EAST and WEST share them.
        if (part == StatuePart.BOTTOM) {
            switch (facing) {
                case NORTH:
                case SOUTH:
                case EAST:
                case WEST:
                    // BOTTOM joins a 4-high base slab spanning -8 to 24 with a column from -6 to
                    // 22 that rises to the full height of 16.
                    return Shapes.m_83110_(m_49796_(-8, 0, -8, 24, 4, 24), m_49796_(-6, 4, -6, 22, 16, 22));
                default:
                    return Shapes.m_83144_();
            }
        }

        if (part == StatuePart.MIDDLE_LOW) {
            switch (facing) {
                case NORTH:
                case SOUTH:
                case EAST:
                case WEST:
                    // MIDDLE_LOW keeps the same 4-high base but narrows the column to -5..21,
                    // which is 26 wide.
                    return Shapes.m_83110_(m_49796_(-8, 0, -8, 24, 4, 24), m_49796_(-5, 4, -5, 21, 16, 21));
                default:
                    return Shapes.m_83144_();
            }
        }

        if (part == StatuePart.MIDDLE) {
            switch (facing) {
                case NORTH:
                case SOUTH:
                case EAST:
                case WEST:
                    // MIDDLE is only the 26-wide column, at full height.
                    return m_49796_(-5, 0, -5, 21, 16, 21);
                default:
                    return Shapes.m_83040_();
            }
        }

        if (part == StatuePart.TOP) {
            switch (facing) {
                case NORTH:
                case SOUTH:
                case EAST:
                case WEST:
                    // TOP is a thin cap, 2 of 16 high, with the same 26-wide footprint.
                    return m_49796_(-5, 0, -5, 21, 2, 21);
                default:
                    return Shapes.m_83040_();
            }
        }

        return Shapes.m_83144_();
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();

        // The statue is four blocks tall, so all three blocks above must be free
        if (pos.m_123342_() < level.m_151558_() - 3) {
            // Example bound: if m_151558_ gives 320, then y = 316 passes and puts the top at 319,
            // while y = 317 fails. The three m_60629_ calls then test y+1, y+2 and y+3 against
            // this context.
            if (level.m_8055_(pos.m_7494_()).m_60629_(context)
                    && level.m_8055_(pos.m_6630_(2)).m_60629_(context)
                    && level.m_8055_(pos.m_6630_(3)).m_60629_(context)) {
                return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_())
                        .m_61124_(PART, StatuePart.BOTTOM);
            }
        }

        // Null covers both failures: the column would reach too high, or one of the three cells
        // above is taken.
        return null;
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);

        // Upper parts are written only when level.f_46443_ is false.
        if (!level.f_46443_) {
            Direction facing = state.m_61143_(FACING);

            // Each upper part copies FACING from the bottom's state, so all four cells share one
            // facing.
            level.m_7731_(pos.m_7494_(),
                    this.m_49966_().m_61124_(PART, StatuePart.MIDDLE_LOW)
                            .m_61124_(FACING, facing),
                    3);

            level.m_7731_(pos.m_6630_(2),
                    this.m_49966_().m_61124_(PART, StatuePart.MIDDLE)
                            .m_61124_(FACING, facing),
                    3);

            level.m_7731_(pos.m_6630_(3),
                    this.m_49966_().m_61124_(PART, StatuePart.TOP)
                            .m_61124_(FACING, facing),
                    3);

            // i = 0..3 covers the bottom and all three upper cells, each getting m_6289_ with this
            // block.
            for (int i = 0; i <= 3; i++) {
                level.m_6289_(pos.m_6630_(i), this);
            }
        }
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
            LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        StatuePart part = state.m_61143_(PART);

        // Any part whose vertical neighbour in the statue is gone turns into air
        if (direction.m_122434_() == Direction.Axis.Y) {
            // BOTTOM only watches the cell above and TOP only the cell below, while the middle
            // parts watch both. Losing any part therefore turns its neighbours to air in turn, and
            // the column clears step by step. The test only asks whether the neighbour is this
            // block, not which part it is.
            if (part == StatuePart.BOTTOM && direction == Direction.UP && !neighborState.m_60713_(this)) {
                return Blocks.f_50016_.m_49966_();
            }
            if (part == StatuePart.MIDDLE_LOW
                    && ((direction == Direction.DOWN && !neighborState.m_60713_(this))
                            || (direction == Direction.UP && !neighborState.m_60713_(this)))) {
                return Blocks.f_50016_.m_49966_();
            }
            if (part == StatuePart.MIDDLE
                    && ((direction == Direction.DOWN && !neighborState.m_60713_(this))
                            || (direction == Direction.UP && !neighborState.m_60713_(this)))) {
                return Blocks.f_50016_.m_49966_();
            }
            if (part == StatuePart.TOP && direction == Direction.DOWN && !neighborState.m_60713_(this)) {
                return Blocks.f_50016_.m_49966_();
            }
        }

        // Horizontal neighbours, and parts whose vertical neighbours remain, get the superclass
        // result.
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // The bottom is cleared only when f_46443_ is false and player.m_7500_() is true; in every
        // other case only super runs.
        if (!level.f_46443_) {
            if (player.m_7500_()) {
                StatuePart part = state.m_61143_(PART);
                BlockPos bottomPos = pos;

                // The offset down to the bottom equals the part's height in the column. A TOP at y
                // = 70 maps to a bottom at y = 67, and a BOTTOM keeps its own position.
                if (part == StatuePart.MIDDLE_LOW) {
                    bottomPos = pos.m_7495_();
                } else if (part == StatuePart.MIDDLE) {
                    bottomPos = pos.m_6625_(2);
                } else if (part == StatuePart.TOP) {
                    bottomPos = pos.m_6625_(3);
                }

                // In creative mode remove the bottom part without drops
                BlockState bottomState = level.m_8055_(bottomPos);
                // The bottom cell is cleared only if it still holds this block as BOTTOM, so a
                // column whose lower parts are already gone leaves other blocks there alone.
                if (bottomState.m_60713_(this) && bottomState.m_61143_(PART) == StatuePart.BOTTOM) {
                    level.m_7731_(bottomPos, Blocks.f_50016_.m_49966_(), 35);
                    level.m_5898_(player, 2001, bottomPos, Block.m_49956_(bottomState));
                }
            }
        }

        // super runs in every case, after the bottom has been cleared.
        super.m_5707_(level, pos, state, player);
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotation changes only FACING; PART is kept.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring uses the rotation that mirror.m_54846_ returns for the current FACING, applied
        // through m_60717_.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        // Both properties must be listed, or the constructor's default state and every m_61124_ on
        // FACING or PART would fail.
        builder.m_61104_(new Property[] { FACING, PART });
    }

    public RenderShape m_7514_(BlockState state) {
        // The bottom is drawn through its block entity; the upper parts draw nothing themselves.
        return state.m_61143_(PART) == StatuePart.BOTTOM ? RenderShape.ENTITYBLOCK_ANIMATED
                : RenderShape.INVISIBLE;
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // Client-only. It calls get() on the STOICK_STATUE entry, so it must run after that entry
        // is registered. The predicate accepts only the RenderType from m_110463_.
        ItemBlockRenderTypes.setRenderLayer(
                FentaRioModBlocks.STOICK_STATUE.get(),
                (Predicate<RenderType>) (RenderType rt) -> rt == RenderType
                        .m_110463_());
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the bottom part carries the block entity
        if (state.m_61143_(PART) == StatuePart.BOTTOM) {
            // The raw BlockEntityType cast lets m_155264_ build it from pos and state. Upper parts
            // get null and hold no block entity, matching m_7514_.
            return ((BlockEntityType) FentaRioModBlockEntities.STOICK_STATUE
                    .get())
                    .m_155264_(pos, state);
        }
        return null;
    }

    /**
     * Constant order matches the stacking order: BOTTOM sits at the placed position, and each
     * later constant is one block higher.
     */
    public enum StatuePart implements StringRepresentable {
        BOTTOM("bottom"),
        MIDDLE_LOW("middle_low"),
        MIDDLE("middle"),
        TOP("top");

        private final String name;

        StatuePart(String name) {
            this.name = name;
        }

        /**
         * Returns the lowercase name, which PART uses as the text for this value.
         */
        public String m_7912_() {
            return this.name;
        }
    }
}
