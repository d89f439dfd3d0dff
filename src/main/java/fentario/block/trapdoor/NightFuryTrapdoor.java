/*
 * Defines a colourable, redstone-aware trapdoor block that surrounds itself with separate
 * collision blocks from FentaRioModBlocks.TRAPDOOR_COLLISION, tagged with the NIGHT_FURY type.
 * Placement, a power change and a plain click each call removeCollisionBlocks and then
 * placeCollisionBlocks, while removal only calls removeCollisionBlocks. The order matters because
 * placing only fills empty cells. A closed door rings its own cell with eight collision blocks at
 * the same height, and an open one raises a 3-wide, 3-high wall two cells out along its facing
 * axis. The colour lives in the block state, is written to the dropped item's "Color" tag and is
 * read back from that tag on placement.
 */
package fentario.block.trapdoor;

import java.util.Collections;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Half;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import fentario.block.entity.trapdoor.NightFuryTrapdoorEntity;
import fentario.init.FentaRioModBlocks;

/**
 * Holds no per-instance fields: all door data lives in the five state properties below, and a
 * NightFuryTrapdoorEntity is created for each placed block.
 */
public class NightFuryTrapdoor extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final EnumProperty<Half> HALF = BlockStateProperties.f_61402_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    /**
     * Any DyeColor, white by default; dyes in the click handler are the only thing that changes it
     * after placement.
     */
    public static final EnumProperty<DyeColor> COLOR = EnumProperty.m_61587_("color", DyeColor.class);

    /**
     * Sets hardness 1 and blast resistance 5; the default state is a closed, unpowered,
     * bottom-half, white door facing north.
     */
    public NightFuryTrapdoor() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60913_(1.0F, 5.0F));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false)
                .m_61124_(HALF, Half.BOTTOM)
                .m_61124_(POWERED, false)
                .m_61124_(COLOR, DyeColor.WHITE));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Creates a new block entity for each placed door and passes it the position and state.
        return new NightFuryTrapdoorEntity(pos, state);
    }

    /**
     * Sky light passes down through every state of this block.
     */
    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        // Blocks no light at all.
        return 0;
    }

    /**
     * Falls back to a single item only when the loot builder yields nothing, so a loot table with
     * entries wins and the colour is lost. Example: a red door with no loot entries drops one door
     * item whose "Color" tag holds red's serialized name, which m_5573_ later matches to restore
     * red.
     */
    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // Use the default drops when there are any
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        }

        // Otherwise drop the block itself, preserving the color property
        ItemStack stack = new ItemStack(this, 1); // Drop 1 item
        stack.m_41784_().m_128359_("Color", state.m_61143_(COLOR).m_7912_()); // Preserve color in NBT

        return Collections.singletonList(stack);
    }

    /**
     * This method and the next delegate onward, so all three shape queries return the same shape
     * from m_5940_.
     */
    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return this.m_5939_(state, world, pos, context);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return this.m_5940_(state, world, pos, context);
    }

    /**
     * Shapes are in pixel units, 16 per block. A closed door is a 2-pixel slab on the cell floor
     * whatever its HALF. An open door is a full-height wall 2 pixels thick lying outside its own
     * cell: for NORTH it spans z 30 to 32, the far edge of the next cell toward positive z, on the
     * same side as the open collision wall built in placeCollisionBlocks.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        if (!state.m_61143_(OPEN)) {
            return m_49796_(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
        }

        VoxelShape shape;
        switch (state.m_61143_(FACING)) {
            case NORTH:
                shape = m_49796_(0.0, 0.0, 30.0, 16.0, 16.0, 32.0);
                break;
            case SOUTH:
                shape = m_49796_(0.0, 0.0, -16.0, 16.0, 16.0, -14.0);
                break;
            case WEST:
                shape = m_49796_(30.0, 0.0, 0.0, 32.0, 16.0, 16.0);
                break;
            case EAST:
                shape = m_49796_(-16.0, 0.0, 0.0, -14.0, 16.0, 16.0);
                break;
            // FACING only takes horizontal values, so this full cube is a fallback.
            default:
                shape = Shapes.m_83144_();
                break;
        }
        return shape;
    }

    /**
     * After placement, clears nearby NIGHT_FURY collision blocks, re-places those of neighbouring
     * doors, then builds this door's set from the open flag chosen in m_5573_, which is true when
     * the player was sneaking.
     */
    @Override
    public void m_6402_(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        boolean isOpen = state.m_61143_(OPEN);
        removeCollisionBlocks(world, pos);
        placeCollisionBlocks(world, pos, state.m_61143_(FACING), isOpen);
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Acts only when the neighbour signal differs from the stored POWERED value, so repeated
        // updates with unchanged power do nothing. Power forces OPEN to match it: gaining a signal
        // opens the door and losing it closes it, overriding any earlier click.
        boolean powered = world.m_46753_(pos);
        if (powered != state.m_61143_(POWERED)) {
            state = state.m_61124_(POWERED, powered).m_61124_(OPEN, powered);
            world.m_7731_(pos, state, 11);
            world.m_5594_(null, pos, powered ? SoundEvents.f_12629_ : SoundEvents.f_12628_, SoundSource.BLOCKS, 1.0F, 1.0F);
            // Collision blocks are rebuilt in the same remove-then-place order as the click
            // handler, using the new open flag.
            removeCollisionBlocks(world, pos);
            placeCollisionBlocks(world, pos, state.m_61143_(FACING), powered);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block at pos becomes a different block; a mere state change such as
        // toggling OPEN does not reach this branch. Collision blocks are cleared before super
        // runs, and neighbouring doors re-place theirs during that same scan.
        if (!state.m_60713_(newState.m_60734_())) {
            removeCollisionBlocks(level, pos);
            super.m_6810_(state, level, pos, newState, isMoving);
            // The extra call on the position is skipped on the client side.
            if (!level.m_5776_()) {
                level.m_46747_(pos);
            }
        }
    }

    /**
     * Fills only empty cells, so occupied blocks are never overwritten and any collision block
     * already present stays as it is; callers clear first so a door that changes state does not
     * keep its old layout. Each placed block carries this door's facing and the NIGHT_FURY type,
     * which is what removeCollisionBlocks matches on.
     */
    private void placeCollisionBlocks(Level world, BlockPos center, Direction facing, boolean isOpen) {
        // If the trapdoor is closed (isOpen == false)
        if (!isOpen) {
            // Surrounding blocks are only placed when closed.
            // Place collision blocks around the trapdoor block (centered on trapdoor, excluding the trapdoor's position)
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // Covers eight cells at the door's own height: the 3x3 square minus its
                    // centre.
                    if (dx != 0 || dz != 0) { // Skip the center block (trapdoor's position)
                        BlockPos target = center.m_142082_(dx, 0, dz);
                        if (world.m_46859_(target)) {
                            world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_()
                                    .m_61124_(FACING, facing)
                                    .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.NIGHT_FURY), 11);
                        }
                    }
                }
            }
        } else {
            // Only generate opening block columns on the open side when open (3 blocks high)
            for (int dy = 0; dy <= 2; dy++) { // 3 blocks high
                // The open wall sits two cells out along the facing axis: NORTH and WEST use +2 on
                // z and x, SOUTH and EAST use -2. Example: a NORTH door at (0,64,0) fills x -1..1
                // at z 2 for y 64..66, nine cells when all are empty.
                int offset = 2; // Default offset for open trapdoor
                switch (facing) {
                    case NORTH:
                        // Opening towards north, place column in front of trapdoor
                        for (int dx = -1; dx <= 1; dx++) {
                            BlockPos target = center.m_142082_(dx, dy, offset);
                            if (world.m_46859_(target)) {
                                world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_()
                                        .m_61124_(FACING, facing)
                                        .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.NIGHT_FURY), 11);
                            }
                        }
                        break;
                    case SOUTH:
                        // Opening towards south, place column in front of trapdoor
                        for (int dx = -1; dx <= 1; dx++) {
                            BlockPos target = center.m_142082_(dx, dy, -offset);
                            if (world.m_46859_(target)) {
                                world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_()
                                        .m_61124_(FACING, facing)
                                        .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.NIGHT_FURY), 11);
                            }
                        }
                        break;
                    case WEST:
                        // Opening towards west, place column in front of trapdoor
                        for (int dz = -1; dz <= 1; dz++) {
                            BlockPos target = center.m_142082_(offset, dy, dz);
                            if (world.m_46859_(target)) {
                                world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_()
                                        .m_61124_(FACING, facing)
                                        .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.NIGHT_FURY), 11);
                            }
                        }
                        break;
                    case EAST:
                        // Opening towards east, place column in front of trapdoor
                        for (int dz = -1; dz <= 1; dz++) {
                            BlockPos target = center.m_142082_(-offset, dy, dz);
                            if (world.m_46859_(target)) {
                                world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_()
                                        .m_61124_(FACING, facing)
                                        .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.NIGHT_FURY), 11);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Clears every NIGHT_FURY collision block in a 9x3x9 box from the door's height upward,
     * whether this door or another placed it, since the blocks store no owner. The second pass
     * looks for other doors of this block within 6 cells horizontally and 2 vertically and
     * re-places their collision blocks, so shared cells cleared here are restored for them. That
     * pass never calls back into this method, so it does not recurse.
     */
    private void removeCollisionBlocks(Level world, BlockPos center) {
        // Scan for trapdoor collision blocks within a 9x3x9 area centered on the trapdoor position
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                for (int dy = 0; dy <= 2; dy++) { // Up to 3 blocks high
                    if (dx == 0 && dz == 0 && dy == 0) continue; // Skip the trapdoor's position
                    BlockPos target = center.m_142082_(dx, dy, dz);
                    BlockState targetState = world.m_8055_(target);
                    // Collision blocks of other trapdoor types are left in place.
                    if (targetState.m_60713_(FentaRioModBlocks.TRAPDOOR_COLLISION.get()) &&
                            targetState.m_61143_(TrapdoorCollisionBlock.TRAPDOOR_TYPE) == TrapdoorType.NIGHT_FURY) {
                        world.m_7471_(target, false);
                    }
                }
            }
        }
        // Rebuild the collision blocks of other trapdoors of this type whose cells the scan may have cleared
        for (int dx = -6; dx <= 6; dx++) {
            for (int dz = -6; dz <= 6; dz++) {
                for (int dy = -2; dy <= 2; dy++) {
                    // The centre is skipped so only other doors are rebuilt; the caller then
                    // builds this door's own set, except on removal.
                    if (dx == 0 && dz == 0 && dy == 0) continue;
                    BlockPos other = center.m_142082_(dx, dy, dz);
                    BlockState otherState = world.m_8055_(other);
                    if (otherState.m_60713_(this)) {
                        placeCollisionBlocks(world, other, otherState.m_61143_(FACING), otherState.m_61143_(OPEN));
                    }
                }
            }
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All five properties must be registered here, or the constructor's default state and
        // m_5573_ could not set them.
        builder.m_61104_(new Property[]{FACING, OPEN, HALF, POWERED, COLOR});
    }

    /**
     * The facing is the opposite of the player's horizontal direction. HALF compares the click
     * height within the block: a click at y 64.7 on a block at y 64 gives 0.7, above 0.5, so TOP.
     * POWERED starts from the current neighbour signal, but OPEN follows sneaking, not power.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Falls back to the default state when the parent returns null.
        BlockState state = super.m_5573_(context);
        if (state == null) {
            state = this.m_49966_();
        }
        DyeColor color = DyeColor.WHITE;
        // Without a player the stack is the empty stack, which keeps the colour white.
        ItemStack stack = context.m_43723_() != null ? context.m_43723_().m_21120_(context.m_43724_()) : ItemStack.f_41583_;
        if (!stack.m_41619_()) {
            // The colour named under the stack's "Color" tag wins.
            for (DyeColor dye : DyeColor.values()) {
                // A stack with no tag, or a tag naming no dye colour, leaves the colour white.
                if (stack.m_41782_() && dye.m_7912_().equals(stack.m_41783_().m_128461_("Color"))) {
                    color = dye;
                    break;
                }
            }
        }
        return state.m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(OPEN, context.m_43723_() != null && context.m_43723_().m_6144_())
                .m_61124_(HALF, context.m_43720_().f_82480_ - (double) context.m_8083_().m_123342_() > 0.5 ? Half.TOP : Half.BOTTOM)
                .m_61124_(POWERED, context.m_43725_().m_46753_(context.m_8083_()))
                .m_61124_(COLOR, color);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring is done as the rotation the mirror gives for the current facing.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_150930_(Items.f_42447_)) {
            if (!state.m_61143_(COLOR).equals(DyeColor.WHITE)) {
                level.m_7731_(pos, state.m_61124_(COLOR, DyeColor.WHITE), 11);
                if (!player.m_7500_()) {
                    player.m_21008_(hand, new ItemStack(Items.f_42446_));
                }
                level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
                // Reports success, sided by whether this level is the client.
                return InteractionResult.m_19078_(level.f_46443_);
            }
        } else if (stack.m_41720_() instanceof DyeItem dyeItem) {
            DyeColor newColor = dyeItem.m_41089_();
            if (!state.m_61143_(COLOR).equals(newColor)) {
                level.m_7731_(pos, state.m_61124_(COLOR, newColor), 11);
                if (!player.m_7500_()) {
                    stack.m_41774_(1);
                }
                level.m_5594_(null, pos, SoundEvents.f_144133_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.m_19078_(level.f_46443_);
            }
        } else {
            // Flips OPEN and rebuilds collision blocks to match; POWERED is left unchanged, so the
            // next change in power can override this.
            state = state.m_61122_(OPEN);
            level.m_7731_(pos, state, 11);
            level.m_5594_(null, pos, state.m_61143_(OPEN) ? SoundEvents.f_12629_ : SoundEvents.f_12628_, SoundSource.BLOCKS, 1.0F, 1.0F);
            removeCollisionBlocks(level, pos);
            placeCollisionBlocks(level, pos, state.m_61143_(FACING), state.m_61143_(OPEN));
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }
}
