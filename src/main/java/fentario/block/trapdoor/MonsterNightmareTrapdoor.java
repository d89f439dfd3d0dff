/*
 * A block with a block entity that acts as a dyeable trapdoor which can be toggled, and surrounds
 * itself with helper collision blocks from FentaRioModBlocks.TRAPDOOR_COLLISION tagged
 * MONSTER_NIGHTMARE. Placement, hand use and redstone changes each settle the block state first
 * and then call removeCollisionBlocks followed by placeCollisionBlocks, so the helpers follow the
 * new OPEN value. Breaking the block only clears them. The closed layout is a flat ring around the
 * block, and the open layout is a wall three cells wide and three high, two cells away along
 * FACING. The colour moves between world and item through a "Color" string tag, written by the
 * drop override and read back at placement.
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

import fentario.block.entity.trapdoor.MonsterNightmareTrapdoorEntity;
import fentario.init.FentaRioModBlocks;

/**
 * OPEN, POWERED and COLOR live in the block state; the helper collision blocks are separate blocks
 * found again only by position, block and TRAPDOOR_TYPE, never by a stored list.
 */
public class MonsterNightmareTrapdoor extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final EnumProperty<Half> HALF = BlockStateProperties.f_61402_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    /**
     * A property over every DyeColor value, registered under the name "color".
     */
    public static final EnumProperty<DyeColor> COLOR = EnumProperty.m_61587_("color", DyeColor.class);

    public MonsterNightmareTrapdoor() {
        // Strength 1.0 to break and 5.0 against explosions.
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60913_(1.0F, 5.0F));
        // Each property set here must also be added in m_7926_, since setting a property the state
        // definition lacks throws. The default is north-facing, closed, bottom half, unpowered and
        // white.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false)
                .m_61124_(HALF, Half.BOTTOM).m_61124_(POWERED, false)
                .m_61124_(COLOR, DyeColor.WHITE));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MonsterNightmareTrapdoorEntity(pos, state);
    }

    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0; // Blocks no light
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        // A non-empty loot-table result is returned as it is, without any colour tag; the tagged
        // item below is built only when that list is empty.
        if (!dropsOriginal.isEmpty()) return dropsOriginal;
        // One item of this block carrying the colour's serialised name, e.g. RED is stored as
        // "red", which m_5573_ matches back to RED on placement.
        ItemStack stack = new ItemStack(this, 1);
        // Save color as regular data, NOT Block Entity Data
        stack.m_41784_().m_128359_("Color", state.m_61143_(COLOR).m_7912_());
        return Collections.singletonList(stack);
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The three shape overrides chain into m_5940_, so every shape query returns the same box
        // and only that method needs changing.
        return this.m_5939_(state, world, pos, context);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return this.m_5940_(state, world, pos, context);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Closed: a slab over the whole cell floor, 2/16 of a block thick, whatever HALF holds;
        // box arguments are in sixteenths of a block.
        if (!state.m_61143_(OPEN)) {
            return Block.m_49796_(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
        } else {
            // Open: a full-height panel 2/16 thick lying outside the block's own cell; for NORTH,
            // z from 30 to 32 sixteenths is 1.875 to 2.0 blocks toward +z.
            return switch (state.m_61143_(FACING)) {
                case NORTH -> Block.m_49796_(0.0, 0.0, 30.0, 16.0, 16.0, 32.0);
                case SOUTH -> Block.m_49796_(0.0, 0.0, -16.0, 16.0, 16.0, -14.0);
                case WEST -> Block.m_49796_(30.0, 0.0, 0.0, 32.0, 16.0, 16.0);
                case EAST -> Block.m_49796_(-16.0, 0.0, 0.0, -14.0, 16.0, 16.0);
                // Only reached for a FACING outside the four listed cases, giving the full cube.
                default -> Shapes.m_83144_();
            };
        }
    }

    @Override
    public void m_6402_(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        boolean isOpen = state.m_61143_(OPEN);
        // Clearing first removes any helpers already in range before this block's own set is
        // placed from its placed state; removeCollisionBlocks also rebuilds the helpers of nearby
        // trapdoors it cleared.
        this.removeCollisionBlocks(world, pos);
        this.placeCollisionBlocks(world, pos, state.m_61143_(FACING), isOpen);
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // The redstone input here is compared with the stored POWERED value, so neighbour updates
        // that leave the power unchanged do nothing.
        boolean powered = world.m_46753_(pos);
        if (powered != state.m_61143_(POWERED)) {
            // Power drives OPEN directly: gaining power opens the trapdoor and losing power closes
            // it, even if a player opened it by hand before.
            state = state.m_61124_(POWERED, powered).m_61124_(OPEN, powered);
            world.m_7731_(pos, state, 11);
            world.m_5594_(null, pos, powered ? SoundEvents.f_12629_ : SoundEvents.f_12628_, SoundSource.BLOCKS, 1.0F, 1.0F);
            // state was reassigned above, so the rebuilt helpers use the new open layout.
            this.removeCollisionBlocks(world, pos);
            this.placeCollisionBlocks(world, pos, state.m_61143_(FACING), powered);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a change to a different block clears helpers; OPEN or COLOR changes on this same
        // block fail the test and leave the helpers to the code that made the change.
        if (!state.m_60713_(newState.m_60734_())) {
            this.removeCollisionBlocks(level, pos);
            super.m_6810_(state, level, pos, newState, isMoving);
            if (!level.m_5776_()) {
                level.m_46747_(pos);
            }
        }
    }

    /**
     * Fills only positions that pass world.m_46859_, so blocks already present stay and the helper
     * set can be partial. Each helper gets this trapdoor's FACING and the MONSTER_NIGHTMARE type
     * so removeCollisionBlocks can find it later.
     */
    private void placeCollisionBlocks(Level world, BlockPos center, Direction facing, boolean isOpen) {
        // sizeX and sizeZ give a radius of one cell; sizeY bounds dy from 0 to 2, giving the open
        // wall three layers.
        int sizeX = 1;
        int sizeY = 2;
        int sizeZ = 1;
        if (!isOpen) {
            for (int dx = -sizeX; dx <= sizeX; dx++) {
                for (int dz = -sizeZ; dz <= sizeZ; dz++) {
                    // Closed: the eight cells around the centre at its own height, skipping the
                    // centre; a centre at (10, 64, 10) gets x 9 to 11 and z 9 to 11 at y 64,
                    // except (10, 64, 10) itself.
                    if (dx != 0 || dz != 0) {
                        BlockPos target = center.m_142082_(dx, 0, dz);
                        if (world.m_46859_(target)) {
                            world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get()
                                    .m_49966_().m_61124_(FACING, facing)
                                    .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.MONSTER_NIGHTMARE), 11);
                        }
                    }
                }
            }
        } else {
            for (int dy = 0; dy <= sizeY; dy++) {
                // Open: a wall two cells from the centre on the FACING axis, where NORTH uses +z,
                // SOUTH -z, WEST +x and EAST -x. For NORTH at (0, 64, 0) that is x -1 to 1, y 64
                // to 66, z 2.
                int offset = 2;
                switch (facing) {
                    case NORTH:
                        for (int dx = -sizeX; dx <= sizeX; dx++) {
                            BlockPos target = center.m_142082_(dx, dy, offset);
                            if (world.m_46859_(target)) {
                                world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get()
                                        .m_49966_().m_61124_(FACING, facing)
                                        .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.MONSTER_NIGHTMARE), 11);
                            }
                        }
                        break;
                    case SOUTH:
                        for (int dx = -sizeX; dx <= sizeX; dx++) {
                            BlockPos target = center.m_142082_(dx, dy, -offset);
                            if (world.m_46859_(target)) {
                                world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get()
                                        .m_49966_().m_61124_(FACING, facing)
                                        .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.MONSTER_NIGHTMARE), 11);
                            }
                        }
                        break;
                    case WEST:
                        for (int dz = -sizeZ; dz <= sizeZ; dz++) {
                            BlockPos target = center.m_142082_(offset, dy, dz);
                            if (world.m_46859_(target)) {
                                world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get()
                                        .m_49966_().m_61124_(FACING, facing)
                                        .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.MONSTER_NIGHTMARE), 11);
                            }
                        }
                        break;
                    // EAST is the last case, so it needs no break; no other facing places
                    // anything.
                    case EAST:
                        for (int dz = -sizeZ; dz <= sizeZ; dz++) {
                            BlockPos target = center.m_142082_(-offset, dy, dz);
                            if (world.m_46859_(target)) {
                                world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get()
                                        .m_49966_().m_61124_(FACING, facing)
                                        .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.MONSTER_NIGHTMARE), 11);
                            }
                        }
                }
            }
        }
    }

    /**
     * The box reaches 4 blocks out and 0 to 2 up, wider than anything placeCollisionBlocks
     * reaches. It therefore also clears MONSTER_NIGHTMARE collision blocks placed by any other
     * trapdoor of this type inside that range, so those trapdoors then place theirs again.
     */
    private void removeCollisionBlocks(Level world, BlockPos center) {
        int boxRange = 4;
        for (int dx = -boxRange; dx <= boxRange; dx++) {
            for (int dz = -boxRange; dz <= boxRange; dz++) {
                for (int dy = 0; dy <= 2; dy++) {
                    // The centre holds the trapdoor itself and is skipped. A block is removed only
                    // when both the helper block and the MONSTER_NIGHTMARE type match, so helpers
                    // of other trapdoor types stay.
                    if (dx != 0 || dz != 0 || dy != 0) {
                        BlockPos target = center.m_142082_(dx, dy, dz);
                        BlockState targetState = world.m_8055_(target);
                        if (targetState.m_60713_(FentaRioModBlocks.TRAPDOOR_COLLISION.get()) && targetState.m_61143_(TrapdoorCollisionBlock.TRAPDOOR_TYPE) == TrapdoorType.MONSTER_NIGHTMARE) {
                            world.m_7471_(target, false);
                        }
                    }
                }
            }
        }
        // The second scan reaches two cells past boxRange, six in all, and from two below to two
        // above. A trapdoor there whose helpers could sit in the cleared box is therefore found
        // and gets its helpers placed again from its own FACING and OPEN.
        int reach = boxRange + 2;
        for (int dx = -reach; dx <= reach; dx++) {
            for (int dz = -reach; dz <= reach; dz++) {
                for (int dy = -2; dy <= 2; dy++) {
                    // The calling block is skipped because its caller places its helpers
                    // afterwards; as placement only fills cells that pass the check, neighbours
                    // rebuilt here take shared cells first.
                    if (dx != 0 || dz != 0 || dy != 0) {
                        BlockPos other = center.m_142082_(dx, dy, dz);
                        BlockState otherState = world.m_8055_(other);
                        if (otherState.m_60713_(this)) {
                            this.placeCollisionBlocks(world, other, otherState.m_61143_(FACING), otherState.m_61143_(OPEN));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All five properties used in this class must be registered here.
        builder.m_61104_(new Property[]{FACING, OPEN, HALF, POWERED, COLOR});
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState state = super.m_5573_(context);
        // A null parent state is replaced by the default state, so this method never returns null.
        if (state == null) state = this.m_49966_();
        DyeColor color = DyeColor.WHITE;
        // With no player, the empty stack is used and the colour stays WHITE.
        ItemStack stack = context.m_43723_() != null ? context.m_43723_().m_21120_(context.m_43724_()) : ItemStack.f_41583_;
        if (!stack.m_41619_()) {
            // The colour named under the stack's "Color" tag wins.
            for (DyeColor dye : DyeColor.values()) {
                // Each dye's serialised name is compared with the "Color" string in the stack tag,
                // the same string the drop override writes; a stack without a tag or with an
                // unknown name keeps WHITE.
                if (stack.m_41782_() && dye.m_7912_().equals(stack.m_41783_().m_128461_("Color"))) {
                    color = dye;
                    break;
                }
            }
        }
        // FACING is the opposite of the context's horizontal direction. HALF is TOP only when the
        // click lands more than half a block above the cell's bottom: y 64.7 in cell 64 gives 0.7
        // and TOP, while exactly 0.5 gives BOTTOM. POWERED uses the same redstone check as
        // m_6861_.
        return state
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(OPEN, context.m_43723_() != null && context.m_43723_().m_6144_())
                .m_61124_(HALF, context.m_43720_().f_82480_ - (double)context.m_8083_().m_123342_() > 0.5 ? Half.TOP : Half.BOTTOM)
                .m_61124_(POWERED, context.m_43725_().m_46753_(context.m_8083_()))
                .m_61124_(COLOR, color);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Only FACING turns; helpers already placed are not moved here.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // The mirror is turned into a rotation of the current FACING and applied to the state as a
        // rotation.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_150930_(Items.f_42447_)) { // Water bucket
            // A water bucket acts only on a coloured trapdoor: it resets COLOR to WHITE, gives
            // back an empty bucket unless m_7500_ holds for the player, and does not toggle.
            if (!state.m_61143_(COLOR).equals(DyeColor.WHITE)) {
                level.m_7731_(pos, state.m_61124_(COLOR, DyeColor.WHITE), 11);
                if (!player.m_7500_()) player.m_21008_(hand, new ItemStack(Items.f_42446_));
                level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.m_19078_(level.f_46443_);
            }
        } else if (!(stack.m_41720_() instanceof DyeItem dyeItem)) { // Not a Dye
            // Any other item, or an empty hand, toggles OPEN while POWERED stays as it is, so the
            // next change in redstone power sets OPEN again.
            state = state.m_61122_(OPEN);
            level.m_7731_(pos, state, 11);
            level.m_5594_(null, pos, state.m_61143_(OPEN) ? SoundEvents.f_12629_ : SoundEvents.f_12628_, SoundSource.BLOCKS, 1.0F, 1.0F);
            // Same remove-then-place order as the other state changes, so the ring and wall swap
            // with the toggled state.
            this.removeCollisionBlocks(level, pos);
            this.placeCollisionBlocks(level, pos, state.m_61143_(FACING), state.m_61143_(OPEN));
            return InteractionResult.m_19078_(level.f_46443_);
        } else { // Is a Dye
            DyeColor newColor = dyeItem.m_41089_();
            // One dye is used per colour change unless m_7500_ holds for the player; a dye
            // matching the current colour neither recolours nor toggles.
            if (!state.m_61143_(COLOR).equals(newColor)) {
                level.m_7731_(pos, state.m_61124_(COLOR, newColor), 11);
                if (!player.m_7500_()) stack.m_41774_(1);
                level.m_5594_(null, pos, SoundEvents.f_144133_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.m_19078_(level.f_46443_);
            }
        }
        // Reached only by a water bucket on a white trapdoor or by a dye of the current colour.
        return InteractionResult.PASS;
    }
}
