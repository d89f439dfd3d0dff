/*
 * Defines a dyeable trapdoor-like block with an attached block entity, whose state carries FACING,
 * OPEN, HALF, POWERED and COLOR and which surrounds itself with TRAPDOOR_COLLISION blocks tagged
 * DEADLY_NADDER. Placement (m_6402_), the neighbour-update handler m_6861_ and interaction m_6227_
 * change or read OPEN, then rebuild collision by calling removeCollisionBlocks before
 * placeCollisionBlocks; replacing the block with another (m_6810_) only clears it.
 * removeCollisionBlocks also makes nearby trapdoors of this class re-place their own collision
 * blocks, because its scan clears theirs too. COLOR round-trips through the item's "Color" tag
 * between the drop method m_7381_ and the placement method m_5573_.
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

import fentario.block.entity.trapdoor.DeadlyNadderTrapdoorEntity;
import fentario.init.FentaRioModBlocks;

public class DeadlyNadderTrapdoor extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final EnumProperty<Half> HALF = BlockStateProperties.f_61402_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    /**
     * The only property defined by this class; the other four reuse shared definitions from
     * HorizontalDirectionalBlock and BlockStateProperties.
     */
    public static final EnumProperty<DyeColor> COLOR = EnumProperty.m_61587_("color", DyeColor.class);

    public DeadlyNadderTrapdoor() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60913_(1.0f, 5.0f));
        // Each of the five properties registered in m_7926_ gets a default here: north-facing,
        // closed, bottom half, unpowered, white.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false).m_61124_(HALF, Half.BOTTOM).m_61124_(POWERED, false).m_61124_(COLOR, DyeColor.WHITE));
    }

    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new DeadlyNadderTrapdoorEntity(pos, state);
    }

    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // Loot from super takes precedence; only when it yields nothing is a single stack of this
        // block built, carrying the colour under "Color" so m_5573_ can restore it when the stack
        // is placed.
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        }
        ItemStack stack = new ItemStack(this, 1);
        stack.m_41784_().m_128359_("Color", state.m_61143_(COLOR).m_7912_());
        return Collections.singletonList(stack);
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Both this method and m_5939_ forward to m_5940_, so every shape query gets the same box.
        return this.m_5939_(state, world, pos, context);
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return this.m_5940_(state, world, pos, context);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        // Closed: a 2-pixel-thick slab across the bottom of the cell (0..16 by 0..2 by 0..16),
        // whatever HALF holds.
        if (!state.m_61143_(OPEN)) {
            return DeadlyNadderTrapdoor.m_49796_(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
        }
        // Open: a full-height, 2-pixel-thick panel outside the block's own cell, e.g. NORTH spans
        // z 30..32 pixels, i.e. 1.875 to 2 blocks toward +z, right against the wall
        // placeCollisionBlocks builds at offset 2; SOUTH, WEST and EAST do the same on -z, +x and
        // -x.
        switch (state.m_61143_(FACING)) {
            // Any facing outside the four handled cases gets a full cube.
            default: {
                shape = Shapes.m_83144_();
                break;
            }
            case NORTH: {
                shape = DeadlyNadderTrapdoor.m_49796_(0.0, 0.0, 30.0, 16.0, 16.0, 32.0);
                break;
            }
            case SOUTH: {
                shape = DeadlyNadderTrapdoor.m_49796_(0.0, 0.0, -16.0, 16.0, 16.0, -14.0);
                break;
            }
            case WEST: {
                shape = DeadlyNadderTrapdoor.m_49796_(30.0, 0.0, 0.0, 32.0, 16.0, 16.0);
                break;
            }
            case EAST: {
                shape = DeadlyNadderTrapdoor.m_49796_(-16.0, 0.0, 0.0, -14.0, 16.0, 16.0);
            }
        }
        return shape;
    }

    public void m_6402_(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        boolean isOpen = state.m_61143_(OPEN);
        // Clearing first removes blocks left from an earlier state within range before this
        // trapdoor's own set is placed.
        this.removeCollisionBlocks(world, pos);
        this.placeCollisionBlocks(world, pos, state.m_61143_(FACING), isOpen);
    }

    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // OPEN follows this signal only when it differs from POWERED: e.g. a change from false to
        // true opens the door even if m_6227_ had closed it, while later updates with the same
        // signal leave a manually toggled OPEN alone.
        boolean powered = world.m_46753_(pos);
        if (powered != state.m_61143_(POWERED)) {
            state = state.m_61124_(POWERED, powered).m_61124_(OPEN, powered);
            world.m_7731_(pos, state, 11);
            world.m_5594_(null, pos, powered ? SoundEvents.f_12629_ : SoundEvents.f_12628_, SoundSource.BLOCKS, 1.0f, 1.0f);
            this.removeCollisionBlocks(world, pos);
            this.placeCollisionBlocks(world, pos, state.m_61143_(FACING), powered);
        }
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block at pos becomes a different block; OPEN and COLOR changes
        // written by this class keep the same block and skip this cleanup.
        if (!state.m_60713_(newState.m_60734_())) {
            // Collision blocks are cleared before super so they go with the trapdoor; nearby
            // trapdoors of this class rebuild theirs inside removeCollisionBlocks.
            this.removeCollisionBlocks(level, pos);
            super.m_6810_(state, level, pos, newState, isMoving);
            if (!level.m_5776_()) {
                level.m_46747_(pos);
            }
        }
    }

    // Closed: fills the 3x3 ring around the trapdoor; open: a 3-wide, 3-high wall two blocks away on the facing side.
    private void placeCollisionBlocks(Level world, BlockPos center, Direction facing, boolean isOpen) {
        // Closed: up to 8 blocks at the trapdoor's own height; the centre is skipped and only
        // positions where m_46859_ is true are filled, so existing blocks are not overwritten.
        if (!isOpen) {
            for (int dx = -1; dx <= 1; ++dx) {
                for (int dz = -1; dz <= 1; ++dz) {
                    if (dx == 0 && dz == 0) continue;
                    BlockPos target = center.m_142082_(dx, 0, dz);
                    if (!world.m_46859_(target)) continue;
                    // Each collision block stores FACING and the DEADLY_NADDER type;
                    // removeCollisionBlocks matches that type, leaving other trapdoor types'
                    // TRAPDOOR_COLLISION blocks alone.
                    world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.DEADLY_NADDER), 11);
                }
            }
        } else {
            // Open: three rows (dy 0..2) of three blocks at distance 2, up to 9 blocks; NORTH uses
            // z+2, SOUTH z-2, WEST x+2, EAST x-2, the same side m_5940_ puts the open panel on.
            for (int dy = 0; dy <= 2; ++dy) {
                int offset = 2;
                switch (facing) {
                    case NORTH: {
                        for (int dx = -1; dx <= 1; ++dx) {
                            BlockPos target = center.m_142082_(dx, dy, offset);
                            if (!world.m_46859_(target)) continue;
                            world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.DEADLY_NADDER), 11);
                        }
                        break;
                    }
                    case SOUTH: {
                        for (int dx = -1; dx <= 1; ++dx) {
                            BlockPos target = center.m_142082_(dx, dy, -offset);
                            if (!world.m_46859_(target)) continue;
                            world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.DEADLY_NADDER), 11);
                        }
                        break;
                    }
                    case WEST: {
                        for (int dz = -1; dz <= 1; ++dz) {
                            BlockPos target = center.m_142082_(offset, dy, dz);
                            if (!world.m_46859_(target)) continue;
                            world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.DEADLY_NADDER), 11);
                        }
                        break;
                    }
                    case EAST: {
                        for (int dz = -1; dz <= 1; ++dz) {
                            BlockPos target = center.m_142082_(-offset, dy, dz);
                            if (!world.m_46859_(target)) continue;
                            world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.DEADLY_NADDER), 11);
                        }
                    }
                }
            }
        }
    }

    // Clears this trapdoor type's collision blocks anywhere in the surrounding 9x3x9 area.
    private void removeCollisionBlocks(Level world, BlockPos center) {
        // Placed blocks reach at most 2 blocks sideways and 2 up, so the ±4 range also catches
        // blocks of trapdoors up to 2 blocks away and blocks left from an earlier facing of this
        // one.
        for (int dx = -4; dx <= 4; ++dx) {
            for (int dz = -4; dz <= 4; ++dz) {
                for (int dy = 0; dy <= 2; ++dy) {
                    if (dx == 0 && dz == 0 && dy == 0) continue;
                    BlockPos target = center.m_142082_(dx, dy, dz);
                    BlockState targetState = world.m_8055_(target);
                    if (!targetState.m_60713_(FentaRioModBlocks.TRAPDOOR_COLLISION.get()) || targetState.m_61143_(TrapdoorCollisionBlock.TRAPDOOR_TYPE) != TrapdoorType.DEADLY_NADDER) continue;
                    world.m_7471_(target, false);
                }
            }
        }
        // Other trapdoors of this type nearby lost theirs to the scan above; they place them again.
        for (int dx = -6; dx <= 6; ++dx) {
            // ±6 is the cleared radius 4 plus the placement reach 2, and dy -2..2 covers
            // neighbours whose 0..2 wall heights overlap the cleared 0..2 band; e.g. one 6 blocks
            // east may have lost its x-2 wall here. Neighbours are rebuilt before the caller
            // places its own set, so where walls overlap they take the shared empty positions
            // first.
            for (int dz = -6; dz <= 6; ++dz) {
                for (int dy = -2; dy <= 2; ++dy) {
                    if (dx == 0 && dz == 0 && dy == 0) continue;
                    BlockPos other = center.m_142082_(dx, dy, dz);
                    BlockState otherState = world.m_8055_(other);
                    if (!otherState.m_60713_(this)) continue;
                    this.placeCollisionBlocks(world, other, otherState.m_61143_(FACING), otherState.m_61143_(OPEN));
                }
            }
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The constructor's default state and m_5573_ set exactly these five properties.
        builder.m_61104_(new Property[]{FACING, OPEN, HALF, POWERED, COLOR});
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        // A null from super is replaced by the default state so the chain below always has a base
        // state.
        BlockState state = super.m_5573_(context);
        if (state == null) {
            state = this.m_49966_();
        }
        DyeColor color = DyeColor.WHITE;
        // With no player the stack is empty and the colour stays WHITE; otherwise the first
        // DyeColor named under the held stack's "Color" tag is used.
        ItemStack stack = context.m_43723_() != null ? context.m_43723_().m_21120_(context.m_43724_()) : ItemStack.f_41583_;
        // A stack without a tag, or whose "Color" names no DyeColor, keeps WHITE.
        if (!stack.m_41619_()) {
            for (DyeColor dye : DyeColor.values()) {
                if (!(stack.m_41782_() && dye.m_7912_().equals(stack.m_41783_().m_128461_("Color")))) continue;
                color = dye;
                break;
            }
        }
        // OPEN is true only for a non-null player with m_6144_ true. HALF is TOP when the hit
        // point is more than half a block above the block's base: hit y 64.7 on block y 64 gives
        // 0.7, TOP; 64.5 gives exactly 0.5, BOTTOM. POWERED is read here but OPEN is not taken
        // from it, so the two can differ until m_6861_ sees a change.
        return state.m_61124_(FACING, context.m_8125_().m_122424_()).m_61124_(OPEN, context.m_43723_() != null && context.m_43723_().m_6144_()).m_61124_(HALF, context.m_43720_().f_82480_ - (double)context.m_8083_().m_123342_() > 0.5 ? Half.TOP : Half.BOTTOM).m_61124_(POWERED, context.m_43725_().m_46753_(context.m_8083_())).m_61124_(COLOR, color);
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring is applied as the rotation that mirrorIn.m_54846_ returns for the current
        // FACING.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack mainHand = player.m_21120_(hand);
        // This branch acts only on a non-WHITE trapdoor: it resets COLOR and swaps the held item
        // for Items.f_42446_ unless m_7500_ is true; on a WHITE trapdoor it falls through to PASS
        // without toggling.
        if (mainHand.m_150930_(Items.f_42447_)) {
            if (!state.m_61143_(COLOR).equals(DyeColor.WHITE)) {
                level.m_7731_(pos, state.m_61124_(COLOR, DyeColor.WHITE), 11);
                if (!player.m_7500_()) {
                    player.m_21008_(hand, new ItemStack(Items.f_42446_));
                }
                level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.m_19078_(level.f_46443_);
            }
        } else {
            // Any held item that is not a DyeItem, an empty hand included, toggles OPEN; POWERED
            // is untouched, so the next signal change seen by m_6861_ can override this.
            if (!(mainHand.m_41720_() instanceof DyeItem dyeItem)) {
                state = state.m_61122_(OPEN);
                level.m_7731_(pos, state, 11);
                level.m_5594_(null, pos, state.m_61143_(OPEN) ? SoundEvents.f_12629_ : SoundEvents.f_12628_, SoundSource.BLOCKS, 1.0F, 1.0F);
                // Same order as the other callers: clear and let neighbours re-place, then place
                // this trapdoor's set for the new OPEN value.
                removeCollisionBlocks(level, pos);
                placeCollisionBlocks(level, pos, state.m_61143_(FACING), state.m_61143_(OPEN));
                return InteractionResult.m_19078_(level.f_46443_);
            }

            DyeColor newColor = dyeItem.m_41089_();
            // A dye matching the current colour consumes nothing and the method returns PASS.
            if (!state.m_61143_(COLOR).equals(newColor)) {
                level.m_7731_(pos, state.m_61124_(COLOR, newColor), 11);
                if (!player.m_7500_()) {
                    mainHand.m_41774_(1);
                }
                level.m_5594_(null, pos, SoundEvents.f_144133_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.m_19078_(level.f_46443_);
            }
        }
        return InteractionResult.PASS;
    }
}
