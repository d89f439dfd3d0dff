/*
 * Defines a statue that stands five blocks high. Placing the BOTTOM part first checks that the
 * four cells above can be replaced, then writes MIDDLE_LOW, MIDDLE, MIDDLE_HIGH and TOP states
 * into them with the same FACING. The neighbor-update handler links the parts: it clears any part
 * whose required partner above or below is no longer this block, so losing one part removes the
 * whole column. Only BOTTOM gets a block entity, a visible render shape and an item in its loot
 * list. The other parts are invisible and exist only for shape and linkage. Every method reads the
 * shared PART and FACING properties.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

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
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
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

public class BugraaKStatue extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * Serialized as "part". Each value maps to a fixed offset above BOTTOM: MIDDLE_LOW 1, MIDDLE
     * 2, MIDDLE_HIGH 3 and TOP 4.
     */
    public static final EnumProperty<StatuePart> PART = EnumProperty.m_61587_("part", StatuePart.class);

    public BugraaKStatue() {
        // The m_60953_ lambda returns 0 for every state.
        super(BlockBehaviour.Properties.m_60939_(Material.f_76278_).m_60918_(SoundType.f_56742_).m_60913_(2f, 6f).m_60955_()
                .m_60953_((bs) -> {return 0;}));
        // This default state uses both PART and FACING, so both must be registered in m_7926_.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(PART, StatuePart.BOTTOM));
    }

    // 始终只掉落底部块
    @Override
    public List<ItemStack> m_7381_(BlockState blockState, LootContext.Builder builder) {
        // Upper parts yield nothing, so a broken statue gives at most one item, from its base.
        if (blockState.m_61143_(PART) != StatuePart.BOTTOM) {
            return Collections.emptyList();
        }

        List<ItemStack> dropsOriginal = super.m_7381_(blockState, builder);
        // If the loot tables give nothing for the base, fall back to one item of this block.
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }

    /**
     * Coordinates run past 0..16. The lower boxes span -8 to 24, which is twice that range
     * centered on 8. Facing only changes the middle ledge box, which reaches one half unit further
     * on a single side: z -9 for SOUTH, x -9 for EAST, x 25 for WEST, z 25 otherwise.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        Direction direction = state.m_61143_(FACING);
        StatuePart part = state.m_61143_(PART);

        if (part == StatuePart.BOTTOM) {
            switch (direction) {
                case SOUTH:
                    return Shapes.m_83124_(
                            m_49796_(-8.0D, 0.0D, -8.0D, 24.0D, 8.0D, 24.0D),
                            m_49796_(-8.5D, 2.5D, -9.0D, 24.5D, 5.7D, 24.5D),
                            m_49796_(-6.0D, 5.7D, -6.0D, 22.0D, 16D, 22.0D)
                    );
                case EAST:
                    return Shapes.m_83124_(
                            m_49796_(-8.0D, 0.0D, -8.0D, 24.0D, 8.0D, 24.0D),
                            m_49796_(-9.0D, 2.5D, -8.5D, 24.5D, 5.7D, 24.5D),
                            m_49796_(-6.0D, 5.7D, -6.0D, 22.0D, 16D, 22.0D)
                    );
                case WEST:
                    return Shapes.m_83124_(
                            m_49796_(-8.0D, 0.0D, -8.0D, 24.0D, 8.0D, 24.0D),
                            m_49796_(-8.5D, 2.5D, -8.5D, 25.0D, 5.7D, 24.5D),
                            m_49796_(-6.0D, 5.7D, -6.0D, 22.0D, 16D, 22.0D)
                    );
                default: //north
                    return Shapes.m_83124_(
                            m_49796_(-8.0D, 0.0D, -8.0D, 24.0D, 8.0D, 24.0D),
                            m_49796_(-8.5D, 2.5D, -8.5D, 24.5D, 5.7D, 25.0D),
                            m_49796_(-6.0D, 5.7D, -6.0D, 22.0D, 16D, 22.0D)
                    );
            }
        } else if (part == StatuePart.MIDDLE_LOW) {
            // MIDDLE_LOW uses the same two lower boxes as BOTTOM, but its upper box is narrower,
            // -4..20 instead of -6..22.
            switch (direction) {
                case SOUTH:
                    return Shapes.m_83124_(
                            m_49796_(-8.0D, 0.0D, -8.0D, 24.0D, 8.0D, 24.0D),
                            m_49796_(-8.5D, 2.5D, -9.0D, 24.5D, 5.7D, 24.5D),
                            m_49796_(-4.0D, 5.7D, -4.0D, 20.0D, 16D, 20.0D)
                    );
                case EAST:
                    return Shapes.m_83124_(
                            m_49796_(-8.0D, 0.0D, -8.0D, 24.0D, 8.0D, 24.0D),
                            m_49796_(-9.0D, 2.5D, -8.5D, 24.5D, 5.7D, 24.5D),
                            m_49796_(-4.0D, 5.7D, -4.0D, 20.0D, 16D, 20.0D)
                    );
                case WEST:
                    return Shapes.m_83124_(
                            m_49796_(-8.0D, 0.0D, -8.0D, 24.0D, 8.0D, 24.0D),
                            m_49796_(-8.5D, 2.5D, -8.5D, 25.0D, 5.7D, 24.5D),
                            m_49796_(-4.0D, 5.7D, -4.0D, 20.0D, 16D, 20.0D)
                    );
                default: //north
                    return Shapes.m_83124_(
                            m_49796_(-8.0D, 0.0D, -8.0D, 24.0D, 8.0D, 24.0D),
                            m_49796_(-8.5D, 2.5D, -8.5D, 24.5D, 5.7D, 25.0D),
                            m_49796_(-4.0D, 5.7D, -4.0D, 20.0D, 16D, 20.0D)
                    );
            }
        } else if (part == StatuePart.MIDDLE) {
            // MIDDLE and MIDDLE_HIGH share one full-height box, 24 units wide, that ignores
            // facing.
            return m_49796_(-4.0D, 0.0D, -4.0D, 20.0D, 16.0D, 20.0D);
        } else if (part == StatuePart.MIDDLE_HIGH) {
            return m_49796_(-4.0D, 0.0D, -4.0D, 20.0D, 16.0D, 20.0D);
        }  else if (part == StatuePart.TOP) {
            // The top is only 6 units tall.
            return m_49796_(-4.0D, 0.0D, -4.0D, 20.0D, 6.0D, 20.0D);
        } else {
            // All five parts are handled above, so this branch is only a fallback.
            return Shapes.m_83144_();
        }
    }

    // 要求上面4格方块均可被替换
    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos placePos = context.m_8083_();
        Level level = context.m_43725_();
        // Needs room for four parts above. For example, if m_151558_() is 320, y must be at most
        // 315, so TOP at y+4 stays at or below 319. Each of the four cells above must also accept
        // replacement in this context.
        if (placePos.m_123342_() < level.m_151558_() - 4
                && level.m_8055_(placePos.m_7494_()).m_60629_(context)
                && level.m_8055_(placePos.m_6630_(2)).m_60629_(context)
                && level.m_8055_(placePos.m_6630_(3)).m_60629_(context)
                && level.m_8055_(placePos.m_6630_(4)).m_60629_(context)) {
            // The stored FACING is the m_122424_ of the context's m_8125_ direction. Every other
            // part copies it later.
            return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_())
                    .m_61124_(PART, StatuePart.BOTTOM);
        } else {
            // A null result gives no state for this context, so nothing is placed.
            return null;
        }
    }

    // 放置时的处理
    public void m_6402_(Level level, BlockPos placePos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, placePos, state, placer, stack);
        // Only runs when level.f_46443_ is false, so the upper parts are written once, on that
        // side.
        if (!level.f_46443_) {
            // 在上方依次放置其余四个部分，朝向与底部相同
            Direction facing = state.m_61143_(FACING);
            level.m_7731_(placePos.m_7494_(),
                    m_49966_().m_61124_(PART, StatuePart.MIDDLE_LOW).m_61124_(FACING, facing),
                    3);
            level.m_7731_(placePos.m_6630_(2),
                    m_49966_().m_61124_(PART, StatuePart.MIDDLE).m_61124_(FACING, facing),
                    3);
            level.m_7731_(placePos.m_6630_(3),
                    m_49966_().m_61124_(PART, StatuePart.MIDDLE_HIGH).m_61124_(FACING, facing),
                    3);
            level.m_7731_(placePos.m_6630_(4),
                    m_49966_().m_61124_(PART, StatuePart.TOP).m_61124_(FACING, facing),
                    3);
            // 通知每个部分位置的邻近方块更新
            for (int i = 0; i <= 4; i++) {
                level.m_6289_(placePos.m_6630_(i), this);
            }
        }
    }

    // 要在邻近方块更新时删除悬空的方块
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        StatuePart part = state.m_61143_(PART);
        // Only vertical neighbors matter, because the parts are linked only to the blocks directly
        // above and below.
        if (direction.m_122434_() == Direction.Axis.Y) {
            // The neighbor test only checks that the neighbor is this block, not which part it is.
            // When one part turns into the Blocks.f_50016_ state, its neighbors see that state and
            // clear themselves in turn. For example, losing MIDDLE clears MIDDLE_LOW and
            // MIDDLE_HIGH, then BOTTOM and TOP.
            if (part == StatuePart.BOTTOM && direction == Direction.UP && !neighborState.m_60713_(this)) {
                return Blocks.f_50016_.m_49966_();
            } else if (part == StatuePart.MIDDLE_LOW
                    && ((direction == Direction.DOWN && !neighborState.m_60713_(this)) || (direction == Direction.UP && !neighborState.m_60713_(this)))) {
                return Blocks.f_50016_.m_49966_();
            } else if (part == StatuePart.MIDDLE
                    && ((direction == Direction.DOWN && !neighborState.m_60713_(this)) || (direction == Direction.UP && !neighborState.m_60713_(this)))) {
                return Blocks.f_50016_.m_49966_();
            } else if (part == StatuePart.MIDDLE_HIGH
                    && ((direction == Direction.DOWN && !neighborState.m_60713_(this)) || (direction == Direction.UP && !neighborState.m_60713_(this)))) {
                return Blocks.f_50016_.m_49966_();
            } else if (part == StatuePart.TOP && direction == Direction.DOWN && !neighborState.m_60713_(this)) {
                return Blocks.f_50016_.m_49966_();
            }
        }
        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    // 创造模式下破坏任意部分时，直接移除底部方块（不掉落）
    public void m_5707_(Level level, BlockPos placePos, BlockState state, Player player) {
        // The base is cleared directly only for a player whose m_7500_() is true, on the side
        // where f_46443_ is false.
        if (!level.f_46443_) {
            if (player.m_7500_()) {
                StatuePart part = state.m_61143_(PART);
                BlockPos breakPos = placePos;
                // Walks down by the part's offset to reach the base. For example, TOP at y=68
                // gives breakPos y=64.
                if (part == StatuePart.MIDDLE_LOW) {
                    breakPos = placePos.m_7495_();
                } else if (part == StatuePart.MIDDLE) {
                    breakPos = placePos.m_6625_(2);
                } else if (part == StatuePart.MIDDLE_HIGH) {
                    breakPos = placePos.m_6625_(3);
                } else if (part == StatuePart.TOP) {
                    breakPos = placePos.m_6625_(4);
                }

                BlockState breakState = level.m_8055_(breakPos);
                // Confirms that the cell really holds this statue's BOTTOM part before clearing
                // it. This guards against a column that no longer lines up.
                if (breakState.m_60713_(this)
                        && breakState.m_61143_(PART) == StatuePart.BOTTOM) {
                    level.m_7731_(breakPos, Blocks.f_50016_.m_49966_(), 35);
                    // Plays level event 2001 at the base with the id of its former state.
                    level.m_5898_(player, 2001, breakPos, Block.m_49956_(breakState));
                }
            }
        }

        // Runs for every player and part, after any base removal above.
        super.m_5707_(level, placePos, state, player);
    }

    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Only FACING turns. PART is unaffected.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring is expressed as a rotation from the mirror's view of FACING, then passed to
        // m_60717_.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        super.m_7926_(builder);
        builder.m_61104_(FACING, PART);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Upper parts draw nothing themselves. Only BOTTOM, which is also the only part with a
        // block entity, uses the animated entity render shape.
        return state.m_61143_(PART) == StatuePart.BOTTOM
                ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }

    /**
     * Client-only setup. The predicate accepts only RenderType.m_110463_(), so the block is
     * assigned to that single layer.
     */
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(
                FentaRioModBlocks.BUGRAAK_STATUE.get(), renderType -> {
                    return renderType ==  RenderType.m_110463_();
                });
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the base gets a block entity. The other four parts get null.
        if (state.m_61143_(PART) == StatuePart.BOTTOM) {
            return FentaRioModBlockEntities.BUGRAAK_STATUE.get().m_155264_(pos, state);
        }
        return null;
    }

    /**
     * Declared in the same order as the bottom-to-top stacking, but offsets are set in code, not
     * taken from ordinal().
     */
    public static enum StatuePart implements StringRepresentable {
        BOTTOM("bottom"),
        MIDDLE_LOW("middle_low"),
        MIDDLE("middle"),
        MIDDLE_HIGH("middle_high"),
        TOP("top");

        private final String name;

        private StatuePart(String name) {
            this.name = name;
        }

        /**
         * Returns the lowercase string used for the value of the "part" property.
         */
        public String m_7912_() {
            return this.name;
        }
    }
}
