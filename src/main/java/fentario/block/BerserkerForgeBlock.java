/*
 * Defines a horizontally facing forge block with three pieces of state: FACING, LIT and a STICKS
 * count. While unlit, right-clicking feeds items into the block entity through addStick or lights
 * it when canIgnite allows. While lit, right-clicking opens a menu on the block entity instead. A
 * tick scheduled on placement re-schedules itself every tick while LIT holds and drives
 * BerserkerForgeBlockEntity.serverTick. On the client, a lit forge spawns flame particles and
 * plays a sound. One precomputed shape per horizontal facing serves all shape queries.
 */
package fentario.block;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;

import fentario.block.entity.BerserkerForgeBlockEntity;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;
import fentario.world.inventory.BerserkerForgeMenu;

public class BerserkerForgeBlock extends BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public static final BooleanProperty LIT = BooleanProperty.m_61465_("lit");

    /**
     * Holds values 0 to 5. Placement and ignition both reset it to 0.
     */
    public static final IntegerProperty STICKS = IntegerProperty.m_61631_("sticks", 0, 5);

    public BerserkerForgeBlock() {
        // The light lambda gives level 10 while LIT is true and 0 otherwise, so lighting or
        // quenching the forge changes its light through the state alone.
        super(BlockBehaviour.Properties.m_60939_(net.minecraft.world.level.material.Material.f_76320_)
                .m_60918_(SoundType.f_56736_).m_60978_(2f).m_60955_().m_60953_(s -> s.m_61143_(LIT) ? 10 : 0));
        // The default state is NORTH, unlit, with no sticks. It must match what
        // getStateForPlacement sets apart from facing.
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(LIT, false).m_61124_(STICKS, 0));
    }

    /**
     * Built once at class load and read-only afterward. It holds exactly the four horizontal
     * facings, so every FACING value has an entry.
     */
    private static final Map<Direction, VoxelShape> SHAPES = new EnumMap<>(Direction.class);
    static {
        // Boxes are in pixel units (16 per block). X runs from -8 to 24, so the north shape spans
        // half a block into each side neighbour.
        VoxelShape NORTH_SHAPE = Shapes.m_83124_(
                m_49796_(-8.0, 13.0, 0.0, 24.0, 16.0, 16.0),
                new VoxelShape[]{m_49796_(2.5, 11.0, 2.0, 22.5, 13.0, 15.0),
                        m_49796_(13.5, 8.0, 3.0, 17.5, 11.0, 14.0),
                        m_49796_(8.5, 8.0, 3.0, 12.5, 11.0, 14.0),
                        m_49796_(-5.0, 8.5, 4.0, 3.0, 13.0, 12.0),
                        m_49796_(2.0, 3.5, 4.0, 3.0, 13.0, 12.0),
                        m_49796_(-5.0, 3.5, 10.5, 3.0, 13.0, 12.0),
                        m_49796_(-5.0, 3.5, 4.0, 3.0, 13.0, 5.5),
                        m_49796_(-6.0, 3.5, 4.0, 3.0, 4.5, 12.0),
                        m_49796_(-7.0, 0.0, 1.2, -4.0, 13.0, 4.2),
                        m_49796_(-7.0, 0.0, 11.83, -4.0, 13.0, 14.81),
                        m_49796_(20.0, 0.0, 1.2, 23.0, 13.0, 4.2),
                        m_49796_(20.0, 0.0, 11.83, 23.0, 13.0, 14.81),
                        m_49796_(19.5, 2.0, 11.3, 23.5, 4.0, 15.3),
                        m_49796_(19.5, 2.0, 0.8, 23.5, 4.0, 4.8),
                        m_49796_(-7.5, 2.0, 11.3, -3.5, 4.0, 15.3),
                        m_49796_(-7.5, 2.0, 0.8, -3.5, 4.0, 4.8)
                });
        SHAPES.put(Direction.NORTH, NORTH_SHAPE);
        // Each facing is derived from the north shape by rotateShape, so only NORTH_SHAPE needs
        // editing when the model changes.
        SHAPES.put(Direction.EAST, rotateShape(NORTH_SHAPE, Direction.NORTH, Direction.EAST));
        SHAPES.put(Direction.SOUTH, rotateShape(NORTH_SHAPE, Direction.NORTH, Direction.SOUTH));
        SHAPES.put(Direction.WEST, rotateShape(NORTH_SHAPE, Direction.NORTH, Direction.WEST));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
        // FACING only takes horizontal values, all present in SHAPES, so this lookup does not
        // return null.
        return SHAPES.get(state.m_61143_(FACING));
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
        // The other two shape queries reuse the same facing-dependent shape, so collision, outline
        // and the third query stay in step.
        return m_5940_(state, world, pos, ctx);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext ctx) {
        return m_5940_(state, world, pos, ctx);
    }

    /**
     * Returns the shape turned by whole quarter turns about the vertical axis, working in block
     * units (0 to 1), where each box is rebuilt one turn at a time.
     */
    private static VoxelShape rotateShape(VoxelShape shape, Direction before, Direction after) {
        VoxelShape[] buffer = new VoxelShape[]{ shape, Shapes.m_83040_() };
        // Counts quarter turns from the two directions' indices. Adding 4 keeps the result in 0..3
        // when after's index is lower. For example, indices 3 and 0 give (0 - 3 + 4) % 4 = 1.
        // Equal directions give 0 and return the shape unchanged.
        int times = (after.m_122416_() - before.m_122416_() + 4) % 4;

        for(int i = 0; i < times; ++i) {
            // The array holds the current shape and an accumulator, because the lambda cannot
            // reassign a local variable.
            buffer[0].m_83286_((x1, y1, z1, x2, y2, z2) ->{
                // Maps x to 1 - z and z to x. For example, a box with x 0..0.25 and z 0..0.5
                // becomes x 0.5..1 and z 0..0.25, and y stays the same.
                buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_166049_(1 - z2, y1, x1, 1 - z1, y2, x2));
            });
            // The accumulated turn becomes the input for the next pass. The accumulator is then
            // emptied so boxes from earlier passes are not carried forward.
            buffer[0] = buffer[1];
            buffer[1] = Shapes.m_83040_();
        }

        return buffer[0];
    }

    @Override

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property that the code sets on a state has to be registered here. Otherwise,
        // setting it fails.
        builder.m_61104_(FACING, LIT, STICKS);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Facing is the opposite of the context's horizontal direction. The forge always starts
        // unlit and empty, no matter what the held item carries.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(LIT, false).m_61124_(STICKS, 0);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rotation) {
        // Rotates only FACING. LIT and STICKS carry over unchanged.
        return state.m_61124_(FACING, rotation.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }

    @Override

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new BerserkerForgeBlockEntity(pos, state);
    }


    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moved) {
        // Starts the tick chain on the server only. One tick later, m_7458_ decides whether to
        // keep it going.
        if (!level.f_46443_) {
            level.m_186460_(pos, this, 1);
        }
    }

    @Override
    public void m_7458_(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        // Re-scheduling happens only while LIT is true, so an unlit forge stops ticking until a
        // tick is scheduled again. serverTick runs only if the block entity at pos has the forge's
        // registered type.
        if (state.m_61143_(LIT)) {
            level.m_186460_(pos, this, 1);
            level.m_141902_(pos, FentaRioModBlockEntities.BERSERKER_FORGE.get()).ifPresent(be -> BerserkerForgeBlockEntity.serverTick(level, pos, state, be));
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // All handling runs on the server. Returning PASS on the client leaves the outcome to the
        // server's result.
        if (level.f_46443_) {
            return InteractionResult.PASS;
        } else {
            BlockEntity tile = level.m_7702_(pos);
            if (tile instanceof BerserkerForgeBlockEntity) {
                BerserkerForgeBlockEntity forge = (BerserkerForgeBlockEntity) tile;
                if (state.m_61143_(LIT)) {
                    // The block position is written into the open-menu packet so the client side
                    // can locate the forge. The menu itself wraps this block entity.
                    NetworkHooks.openGui((ServerPlayer) player, new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            return new TextComponent("Berserker Forge");
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
                            return new BerserkerForgeMenu(id, inventory, forge);
                        }
                    }, buf -> buf.m_130064_(pos));
                    return InteractionResult.CONSUME;
                } else {
                    // The unlit branch either adds one fuel item or ignites the forge. Any other
                    // held item falls through to PASS.
                    ItemStack heldItem = player.m_21120_(hand);
                    if (heldItem.m_150930_(Items.f_42398_)) {
                        // When addStick refuses, the item is kept and CONSUME is returned, so the
                        // click is still taken without playing the sound.
                        boolean added = forge.addStick();
                        if (added) {
                            if (!player.m_7500_()) {
                                heldItem.m_41774_(1);
                            }
                            level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 1.0F, 1.0F);
                            return InteractionResult.SUCCESS;
                        } else {
                            return InteractionResult.CONSUME;
                        }
                    } else if (heldItem.m_150930_(Items.f_42409_) && forge.canIgnite()) {
                        // Flag 3 updates neighbours and sends the change to clients. STICKS is
                        // reset at the same moment LIT turns on.
                        level.m_7731_(pos, state.m_61124_(LIT, true).m_61124_(STICKS, 0), 3);
                        if (!player.m_7500_()) {
                            // Outside creative mode, the igniting item loses one durability, and
                            // the callback broadcasts the break for this hand if it breaks.
                            heldItem.m_41622_(1, player, p -> p.m_21190_(hand));
                        }
                        level.m_5594_(null, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, 1.0F);
                        forge.ignite();
                        return InteractionResult.SUCCESS;
                    }
                    return InteractionResult.PASS;
                }
            }
            return InteractionResult.PASS;
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block itself is replaced, not when only FACING, LIT or STICKS change.
        // That way, lighting the forge does not drop its contents.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity tile = level.m_7702_(pos);
            if (tile instanceof BerserkerForgeBlockEntity be) {
                be.dropItems();
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7100_(BlockState state, Level level, BlockPos pos, Random random) {
        if (!state.m_61143_(LIT)) {
            return;
        }

        // The sound below plays on every call while lit, outside the flame check.
        Direction facing = state.m_61143_(FACING);
        // The game time modulo 100 lets flames appear on ticks 0 to 94 of each 100-tick cycle and
        // skips the last 5.
        int flameTick = (int) (level.m_46467_() % 100);

        // Flame
        if (flameTick < 95) {
            int count = 1 + random.nextInt(1);
            for (int i = 0; i < count; i++) {
                double xOffset = 0.5;
                // These defaults are replaced for every horizontal facing. Each offset places the
                // particle 0.2 outside the block's own footprint on one side, at its centre on the
                // other axis.
                double zOffset = -0.2;
                if (facing == Direction.EAST) {
                    xOffset = 0.5;
                    zOffset = -0.2;
                } else if (facing == Direction.SOUTH) {
                    xOffset = 1.2;
                    zOffset = 0.5;
                } else if (facing == Direction.WEST) {
                    xOffset = 0.5;
                    zOffset = 1.2;
                } else if (facing == Direction.NORTH) {
                    xOffset = -0.2;
                    zOffset = 0.5;
                }
                double x = pos.m_123341_() + xOffset;
                double y = pos.m_123342_() + 0.4;
                double z = pos.m_123343_() + zOffset;
                level.m_7106_(ParticleTypes.f_123744_, x, y, z, 0.0, 0.0, 0.0);
            }
        }

        // Sound
        level.m_7785_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.2, pos.m_123343_() + 0.5,
                SoundEvents.f_11784_, SoundSource.BLOCKS, 0.25F, 1.0F, false);
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // Registers the forge for a single render type: the predicate accepts only the one
        // returned by RenderType.m_110463_().
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.BERSERKER_FORGE.get(),
                renderType -> renderType == RenderType.m_110463_());
    }
}
