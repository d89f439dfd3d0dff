/*
 * Defines a dyeable trapdoor with a block entity that surrounds itself with separate collision
 * blocks tagged LIGHT_FURY. Placement, redstone changes and right-click toggles all end the same
 * way. removeCollisionBlocks clears nearby LIGHT_FURY collision blocks and rebuilds those of
 * neighbouring trapdoors of this class, then placeCollisionBlocks lays down this trapdoor's own
 * set for its facing and open state. Colour lives in the COLOR state property. It is read from a
 * held stack's "Color" tag on placement, written into that tag on the fallback drop, changed by
 * dyes and reset by a water bucket.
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
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import fentario.block.entity.trapdoor.LightFuryTrapdoorEntity;
import fentario.init.FentaRioModBlocks;

public class LightFuryTrapdoor extends BaseEntityBlock {

    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final EnumProperty<Half> HALF = BlockStateProperties.f_61402_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    /**
     * State property named "color" holding any DyeColor; it must be registered in m_7926_ like the
     * other four.
     */
    public static final EnumProperty<DyeColor> COLOR = EnumProperty.m_61587_("color", DyeColor.class);

    public LightFuryTrapdoor() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60913_(1.0F, 5.0F));
        // Default state is facing north, closed, bottom half, unpowered and white.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false).m_61124_(HALF, Half.BOTTOM).m_61124_(POWERED, false).m_61124_(COLOR, DyeColor.WHITE));
    }

    /**
     * Each placed trapdoor gets its own LightFuryTrapdoorEntity at its position and state.
     */
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new LightFuryTrapdoorEntity(pos, state);
    }

    // Lets light pass through the block
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) { return true; }
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) { return 0; }

    /** Falls back to dropping itself with its colour stored in the item tag */
    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // The parent's drops win; the tagged stack is built only when they come back empty.
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        if (!dropsOriginal.isEmpty()) return dropsOriginal;

        ItemStack stack = new ItemStack(this, 1);
        // The tag key "Color" and the value format are the same ones m_5573_ reads back, so a
        // dropped and replaced trapdoor keeps its colour.
        stack.m_41784_().m_128359_("Color", state.m_61143_(COLOR).m_7912_());
        return Collections.singletonList(stack);
    }

    // ---------- Collision & shape ----------
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // All three shape methods funnel into m_5940_, so they return the same box for any state.
        return this.m_5939_(state, world, pos, context);
    }

    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return this.m_5940_(state, world, pos, context);
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape;
        // Closed, the shape is a slab 2 units tall over the full 16 by 16 footprint.
        if (!state.m_61143_(OPEN)) {
            shape = this.m_49796_(0, 0, 0, 16, 2, 16);
        } else {
            // Open, each facing gives a wall 2 units thick and 16 tall that lies outside the
            // block's own 0 to 16 range, for example z 30 to 32 when facing NORTH.
            switch(state.m_61143_(FACING)) {
                case NORTH: shape = this.m_49796_(0, 0, 30, 16, 16, 32); break;
                case SOUTH: shape = this.m_49796_(0, 0, -16, 16, 16, -14); break;
                case WEST: shape = this.m_49796_(30, 0, 0, 32, 16, 16); break;
                case EAST: shape = this.m_49796_(-16, 0, 0, -14, 16, 16); break;
                // Reached only if FACING held a non-horizontal direction, giving the full-cube
                // shape.
                default: shape = Shapes.m_83144_(); break;
            }
        }
        return shape;
    }

    // ---------- Placement & toggling ----------
    @Override
    public void m_6402_(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        boolean isOpen = state.m_61143_(OPEN);
        // Clearing first removes any LIGHT_FURY blocks left in range and rebuilds neighbours' sets
        // before this trapdoor adds its own.
        removeCollisionBlocks(world, pos);
        placeCollisionBlocks(world, pos, state.m_61143_(FACING), isOpen);
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Comparing against POWERED means only a change in signal acts, not every neighbour
        // update. OPEN is forced to match power, overriding a manual toggle.
        boolean powered = world.m_46753_(pos);
        if (powered != state.m_61143_(POWERED)) {
            state = state.m_61124_(POWERED, powered);
            state = state.m_61124_(OPEN, powered);
            world.m_7731_(pos, state, 11);
            world.m_5594_(null, pos, powered ? SoundEvents.f_12629_ : SoundEvents.f_12628_, SoundSource.BLOCKS, 1.0F, 1.0F);
            removeCollisionBlocks(world, pos);
            placeCollisionBlocks(world, pos, state.m_61143_(FACING), powered);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Runs only when the block is replaced by a different block, so colour or open changes
        // through m_7731_ do not strip the collision blocks.
        if (!state.m_60713_(newState.m_60734_())) {
            removeCollisionBlocks(level, pos);
            super.m_6810_(state, level, pos, newState, isMoving);
            if (!level.m_5776_()) level.m_46747_(pos);
        }
    }

    /**
     * Places collision blocks into empty cells only, so existing blocks are never overwritten and
     * a blocked cell just leaves a gap. Each placed block carries this trapdoor's facing and the
     * LIGHT_FURY type.
     */
    private void placeCollisionBlocks(Level world, BlockPos center, Direction facing, boolean isOpen) {
        if (!isOpen) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    // The centre is the trapdoor itself, so closed it fills the 8 cells around it
                    // on its own layer.
                    if (dx == 0 && dz == 0) continue;
                    BlockPos target = center.m_142082_(dx, 0, dz);
                    if (world.m_46859_(target)) {
                        world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_()
                                .m_61124_(FACING, facing)
                                .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.LIGHT_FURY), 11);
                    }
                }
            }
        } else {
            // Open, it fills a 3-wide, 3-tall wall two cells away on the side opposite the facing.
            // For a NORTH trapdoor at (10, 64, 10), that is x 9 to 11, y 64 to 66, z 12.
            for (int dy = 0; dy <= 2; dy++) {
                int offset = 2;
                switch (facing) {
                    case NORTH:
                        for (int dx = -1; dx <= 1; dx++) {
                            BlockPos target = center.m_142082_(dx, dy, offset);
                            if (world.m_46859_(target)) world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.LIGHT_FURY), 11);
                        }
                        break;
                    case SOUTH:
                        for (int dx = -1; dx <= 1; dx++) {
                            BlockPos target = center.m_142082_(dx, dy, -offset);
                            if (world.m_46859_(target)) world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.LIGHT_FURY), 11);
                        }
                        break;
                    case WEST:
                        for (int dz = -1; dz <= 1; dz++) {
                            BlockPos target = center.m_142082_(offset, dy, dz);
                            if (world.m_46859_(target)) world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.LIGHT_FURY), 11);
                        }
                        break;
                    case EAST:
                        for (int dz = -1; dz <= 1; dz++) {
                            BlockPos target = center.m_142082_(-offset, dy, dz);
                            if (world.m_46859_(target)) world.m_7731_(target, FentaRioModBlocks.TRAPDOOR_COLLISION.get().m_49966_().m_61124_(FACING, facing).m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.LIGHT_FURY), 11);
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Scans 9x9x3 minus the centre, 242 cells, which covers the 2-cell reach of either layout. Any
     * LIGHT_FURY collision block in range is removed, including one placed by another trapdoor of
     * this type within 4 cells; those trapdoors then place theirs again.
     */
    private void removeCollisionBlocks(Level world, BlockPos center) {
        // Checks dx and dz from -4 to 4 and dy from 0 to 2. Only collision blocks whose
        // TRAPDOOR_TYPE is LIGHT_FURY are removed; other types in range stay.
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                for (int dy = 0; dy <= 2; dy++) {
                    if (dx == 0 && dz == 0 && dy == 0) continue;
                    BlockPos target = center.m_142082_(dx, dy, dz);
                    BlockState targetState = world.m_8055_(target);
                    if (targetState.m_60713_(FentaRioModBlocks.TRAPDOOR_COLLISION.get())
                            && targetState.m_61143_(TrapdoorCollisionBlock.TRAPDOOR_TYPE) == TrapdoorType.LIGHT_FURY) {
                        world.m_7471_(target, false);
                    }
                }
            }
        }
        // The rebuild pass covers 13 by 13 by 5 cells minus the centre, 844 in all. A trapdoor 6
        // cells out, or 2 below, can still reach the cleared area with its 2-cell offset, so its
        // set is restored.
        for (int dx = -6; dx <= 6; dx++) {
            for (int dz = -6; dz <= 6; dz++) {
                for (int dy = -2; dy <= 2; dy++) {
                    // The centre trapdoor is not rebuilt here. Callers place its set afterwards,
                    // and m_6810_ deliberately leaves it out because that block is going away.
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
        // Each property set anywhere in this class must be listed here, or setting it on a state
        // fails.
        builder.m_61104_(FACING, OPEN, HALF, POWERED, COLOR);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockState state = super.m_5573_(context);
        // Falls back to the default state when the parent returns null.
        if (state == null) {
            state = this.m_49966_();
        }

        // Determine color based on held item if possible
        DyeColor color = DyeColor.WHITE; // default
        // Without a player the stack is empty, so the colour stays WHITE.
        ItemStack stack = context.m_43723_() != null ? context.m_43723_().m_21120_(context.m_43724_()) : ItemStack.f_41583_;

        if (!stack.m_41619_()) {
            // The colour named under the stack's "Color" tag wins.
            for (DyeColor dye : DyeColor.values()) {
                // The stack's "Color" string is matched against each dye's name in turn. A missing
                // tag or an unknown name leaves WHITE.
                if (stack.m_41782_() && dye.m_7912_().equals(stack.m_41783_().m_128461_("Color"))) {
                    color = dye;
                    break;
                }
            }
        }

        // FACING is the opposite of the context's horizontal direction. OPEN comes from a boolean
        // on the player and is false with no player.
        return state
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(OPEN, context.m_43723_() != null && context.m_43723_().m_6144_())
                .m_61124_(HALF, context.m_43720_().f_82480_ - (double)context.m_8083_().m_123342_() > 0.5D ? Half.TOP : Half.BOTTOM)
                .m_61124_(POWERED, context.m_43725_().m_46753_(context.m_8083_()))
                .m_61124_(COLOR, color);
    }

    /**
     * Rotation turns only FACING. Mirroring converts the mirrored facing into a rotation and
     * applies that to the whole state.
     */
    public BlockState m_6843_(BlockState state, Rotation rot) { return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING))); }
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) { return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING))); }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);

        // Right-click with water bucket resets to white
        if (stack.m_150930_(Items.f_42447_)) {
            // An already white trapdoor falls through to PASS, leaving the bucket and state
            // untouched.
            if (!state.m_61143_(COLOR).equals(DyeColor.WHITE)) {
                level.m_7731_(pos, state.m_61124_(COLOR, DyeColor.WHITE), 11);
                // The held water bucket is replaced with an empty bucket unless the player flag
                // m_7500_ is set. The same flag guards dye use below.
                if (!player.m_7500_()) player.m_21008_(hand, new ItemStack(Items.f_42446_));
                level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.m_19078_(level.f_46443_);
            }
        }

        // Right-click with dye changes color
        else if (stack.m_41720_() instanceof DyeItem dyeItem) {
            var newColor = dyeItem.m_41089_();
            // A dye matching the current colour also ends in PASS, so no dye is used up.
            if (!state.m_61143_(COLOR).equals(newColor)) {
                level.m_7731_(pos, state.m_61124_(COLOR, newColor), 11);
                if (!player.m_7500_()) stack.m_41774_(1);
                level.m_5594_(null, pos, SoundEvents.f_144133_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.m_19078_(level.f_46443_);
            }
        }

        // Otherwise, toggle open/closed
        else {
            // Toggling flips OPEN but leaves POWERED alone. The next redstone change therefore
            // still compares against the old power value and may reset OPEN.
            state = state.m_61122_(OPEN);
            level.m_7731_(pos, state, 11);
            level.m_5594_(null, pos, state.m_61143_(OPEN) ? SoundEvents.f_12629_ : SoundEvents.f_12628_, SoundSource.BLOCKS, 1.0F, 1.0F);
            removeCollisionBlocks(level, pos);
            placeCollisionBlocks(level, pos, state.m_61143_(FACING), state.m_61143_(OPEN));
            return InteractionResult.m_19078_(level.f_46443_);
        }

        // Reached only when a bucket or dye made no change; the toggle branch always returns
        // earlier.
        return InteractionResult.PASS;
    }
}
