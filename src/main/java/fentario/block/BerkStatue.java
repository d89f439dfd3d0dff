/*
 * Builds a five-block-tall statue out of one block type, using the PART property to mark each
 * stacked position from BOTTOM up to TOP. Placement checks for room above and puts BOTTOM at the
 * clicked spot. m_6402_ then fills the four positions above with the other parts, copying FACING
 * and LIT. m_7417_ turns a part into the default state of Blocks.f_50016_ once a vertical neighbor
 * it needs is no longer this block, so losing one part unravels the stack. Only BOTTOM owns a
 * block entity, renders, and passes interaction on to AbstractLightableBlock.
 */
package fentario.block;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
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
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

public class BerkStatue extends AbstractLightableBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Serialized through StatuePart names, so a stored state reads part=bottom, part=middle_low
     * and so on.
     */
    public static final EnumProperty<StatuePart> PART = EnumProperty.m_61587_("part", StatuePart.class);

    public BerkStatue() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_)
                .m_60918_(SoundType.f_56742_)
                .m_60913_(2.0F, 6.0F)
                .m_60955_());
        // LIT comes from AbstractLightableBlock. It can be set here only because m_7926_ calls
        // super before adding FACING and PART.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(LIT, false)
                .m_61124_(PART, StatuePart.BOTTOM));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Only the BOTTOM position hands interaction to the parent; clicks on the four upper parts
        // return PASS and do nothing.
        if (state.m_61143_(PART) == StatuePart.BOTTOM) {
            return super.m_6227_(state, level, pos, player, hand, hit);
        }
        return InteractionResult.PASS;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        final Direction facing = state.m_61143_(FACING);
        final StatuePart part = state.m_61143_(PART);

        // BOTTOM and MIDDLE_LOW span from -8 to 24 across, twice the width of one position. Their
        // band from 2.5 to 5.7 bulges one extra unit on a single side that depends on facing:
        // NORTH reaches z 25, SOUTH z -9, EAST x -9 and WEST x 25.
        if (part == StatuePart.BOTTOM) {
            return switch (facing) {
                case NORTH -> Shapes.m_83124_(
                        m_49796_(-8, 0, -8, 24, 8, 24),
                        m_49796_(-8.5, 2.5, -8.5, 24.5, 5.7, 25),
                        m_49796_(-6, 5.7, -6, 22, 16, 22)
                );
                case SOUTH -> Shapes.m_83124_(
                        m_49796_(-8, 0, -8, 24, 8, 24),
                        m_49796_(-8.5, 2.5, -9, 24.5, 5.7, 24.5),
                        m_49796_(-6, 5.7, -6, 22, 16, 22)
                );
                case EAST -> Shapes.m_83124_(
                        m_49796_(-8, 0, -8, 24, 8, 24),
                        m_49796_(-9, 2.5, -8.5, 24.5, 5.7, 24.5),
                        m_49796_(-6, 5.7, -6, 22, 16, 22)
                );
                case WEST -> Shapes.m_83124_(
                        m_49796_(-8, 0, -8, 24, 8, 24),
                        m_49796_(-8.5, 2.5, -8.5, 25, 5.7, 24.5),
                        m_49796_(-6, 5.7, -6, 22, 16, 22)
                );
                // Reached only for a value FACING cannot hold, since the property is limited to
                // horizontal directions.
                default -> Shapes.m_83144_();
            };
        } else if (part == StatuePart.MIDDLE_LOW) {
            // Same base and band as BOTTOM, but the upper box narrows from -6..22 to -4..20.
            return switch (facing) {
                case NORTH -> Shapes.m_83124_(
                        m_49796_(-8, 0, -8, 24, 8, 24),
                        m_49796_(-8.5, 2.5, -8.5, 24.5, 5.7, 25),
                        m_49796_(-4, 5.7, -4, 20, 16, 20)
                );
                case SOUTH -> Shapes.m_83124_(
                        m_49796_(-8, 0, -8, 24, 8, 24),
                        m_49796_(-8.5, 2.5, -9, 24.5, 5.7, 24.5),
                        m_49796_(-4, 5.7, -4, 20, 16, 20)
                );
                case EAST -> Shapes.m_83124_(
                        m_49796_(-8, 0, -8, 24, 8, 24),
                        m_49796_(-9, 2.5, -8.5, 24.5, 5.7, 24.5),
                        m_49796_(-4, 5.7, -4, 20, 16, 20)
                );
                case WEST -> Shapes.m_83124_(
                        m_49796_(-8, 0, -8, 24, 8, 24),
                        m_49796_(-8.5, 2.5, -8.5, 25, 5.7, 24.5),
                        m_49796_(-4, 5.7, -4, 20, 16, 20)
                );
                default -> Shapes.m_83144_();
            };
        } else if (part == StatuePart.MIDDLE) {
            // MIDDLE and MIDDLE_HIGH ignore facing and fill the full 16 height within -4..20; TOP
            // is only 6 high.
            return m_49796_(-4, 0, -4, 20, 16, 20);
        } else if (part == StatuePart.MIDDLE_HIGH) {
            return m_49796_(-4, 0, -4, 20, 16, 20);
        } else if (part == StatuePart.TOP) {
            return m_49796_(-4, 0, -4, 20, 6, 20);
        }

        return Shapes.m_83144_();
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();

        // Refuses placement, by returning null, when the position's m_123342_ value is at least
        // m_151558_() minus 4. For example, with a limit of 320, a position at 316 is refused and
        // 315 is allowed.
        if (pos.m_123342_() >= level.m_151558_() - 4) {
            return null;
        }

        // The four blocks above must be free for the upper parts
        for (int i = 1; i < 5; i++) {
            // Any of offsets 1 to 4 that the context cannot replace blocks placement, so the upper
            // parts never overwrite an existing block.
            if (!level.m_8055_(pos.m_6630_(i)).m_60629_(context)) {
                return null;
            }
        }

        // Only the BOTTOM state is returned here; the four upper parts are written later in
        // m_6402_.
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(PART, StatuePart.BOTTOM)
                .m_61124_(LIT, false);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Upper parts are written only in the branch where the level flag f_46443_ is clear. Each
        // copies FACING and LIT from the placed bottom, so all five positions agree on facing and
        // light.
        if (!level.f_46443_) {
            Direction facing = state.m_61143_(FACING);
            boolean isLit = state.m_61143_(LIT);

            level.m_7731_(pos.m_7494_(),
                    this.m_49966_()
                            .m_61124_(PART, StatuePart.MIDDLE_LOW)
                            .m_61124_(FACING, facing)
                            .m_61124_(LIT, isLit), 3);

            level.m_7731_(pos.m_6630_(2),
                    this.m_49966_()
                            .m_61124_(PART, StatuePart.MIDDLE)
                            .m_61124_(FACING, facing)
                            .m_61124_(LIT, isLit), 3);

            level.m_7731_(pos.m_6630_(3),
                    this.m_49966_()
                            .m_61124_(PART, StatuePart.MIDDLE_HIGH)
                            .m_61124_(FACING, facing)
                            .m_61124_(LIT, isLit), 3);

            level.m_7731_(pos.m_6630_(4),
                    this.m_49966_()
                            .m_61124_(PART, StatuePart.TOP)
                            .m_61124_(FACING, facing)
                            .m_61124_(LIT, isLit), 3);

            // After all five states exist, neighbors are notified at offsets 0 through 4, covering
            // the bottom and each new part.
            for (int i = 0; i <= 4; i++) {
                level.m_6289_(pos.m_6630_(i), this);
            }
        }
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        StatuePart part = state.m_61143_(PART);
        // Horizontal neighbor changes never break the statue; only changes above or below are
        // checked.
        if (direction.m_122434_() == Direction.Axis.Y) {
            // BOTTOM depends only on the part above, and TOP only on the part below. The middle
            // parts depend on both, so removing MIDDLE makes MIDDLE_LOW and MIDDLE_HIGH drop out,
            // and that in turn removes BOTTOM and TOP.
            if (part == StatuePart.BOTTOM && direction == Direction.UP && !neighborState.m_60713_(this)) {
                return Blocks.f_50016_.m_49966_();
            }
            if (part == StatuePart.MIDDLE_LOW && (direction == Direction.DOWN && !neighborState.m_60713_(this) || direction == Direction.UP && !neighborState.m_60713_(this))) {
                return Blocks.f_50016_.m_49966_();
            }
            if (part == StatuePart.MIDDLE && (direction == Direction.DOWN && !neighborState.m_60713_(this) || direction == Direction.UP && !neighborState.m_60713_(this))) {
                return Blocks.f_50016_.m_49966_();
            }
            if (part == StatuePart.MIDDLE_HIGH && (direction == Direction.DOWN && !neighborState.m_60713_(this) || direction == Direction.UP && !neighborState.m_60713_(this))) {
                return Blocks.f_50016_.m_49966_();
            }
            if (part == StatuePart.TOP && direction == Direction.DOWN && !neighborState.m_60713_(this)) {
                return Blocks.f_50016_.m_49966_();
            }
        }

        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // Runs only when the flag f_46443_ is clear and player.m_7500_() is true; every other case
        // goes straight to the parent.
        if (!level.f_46443_ && player.m_7500_()) {
            StatuePart part = state.m_61143_(PART);
            // The part's height in the stack gives the distance to BOTTOM: MIDDLE_LOW is 1 down,
            // MIDDLE 2, MIDDLE_HIGH 3 and TOP 4.
            BlockPos bottomPos = pos;
            if (part == StatuePart.MIDDLE_LOW) {
                bottomPos = pos.m_7495_();
            } else if (part == StatuePart.MIDDLE) {
                bottomPos = pos.m_6625_(2);
            } else if (part == StatuePart.MIDDLE_HIGH) {
                bottomPos = pos.m_6625_(3);
            } else if (part == StatuePart.TOP) {
                bottomPos = pos.m_6625_(4);
            }

            BlockState bottomState = level.m_8055_(bottomPos);
            // The bottom is cleared only if that position still holds this block as BOTTOM, so a
            // broken or partial stack is not touched. Event 2001 is fired with the bottom state's
            // id from Block.m_49956_.
            if (bottomState.m_60713_(this) && bottomState.m_61143_(PART) == StatuePart.BOTTOM) {
                level.m_7731_(bottomPos, Blocks.f_50016_.m_49966_(), 35);
                level.m_5898_(player, 2001, bottomPos, Block.m_49956_(bottomState));
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Calling super first keeps the parent's LIT property in the definition alongside FACING
        // and PART.
        super.m_7926_(builder);
        builder.m_61104_(FACING, PART);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Upper parts are INVISIBLE because they have no block entity; the bottom's animated block
        // entity draws the whole statue.
        return state.m_61143_(PART) == StatuePart.BOTTOM ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // The predicate accepts only the one RenderType returned by m_110463_ for this registered
        // block.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.BERK_STATUE.get(),
                renderType -> renderType == RenderType.m_110463_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only BOTTOM gets a block entity; returning null for the other four parts matches their
        // INVISIBLE render shape.
        if (state.m_61143_(PART) == StatuePart.BOTTOM) {
            return FentaRioModBlockEntities.BERK_STATUE.get().m_155264_(pos, state);
        }
        return null;
    }

    /**
     * Constant order follows stack height from BOTTOM at offset 0 to TOP at offset 4, matching the
     * placement offsets in m_6402_.
     */
    public enum StatuePart implements StringRepresentable {
        BOTTOM("bottom"),
        MIDDLE_LOW("middle_low"),
        MIDDLE("middle"),
        MIDDLE_HIGH("middle_high"),
        TOP("top");

        private final String name;

        StatuePart(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() {
            // Returns the lower-case name given to the constant, which is the value used for the
            // part property.
            return this.name;
        }
    }
}
