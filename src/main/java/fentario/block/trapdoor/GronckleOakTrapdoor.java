/*
 * Defines a trapdoor block with a block entity, whose state holds facing, open, half, powered and
 * a dye colour. It surrounds itself with helper collision blocks of the shared TRAPDOOR_COLLISION
 * kind, each tagged GRONCKLE_OAK: a ring of eight at its own height when closed, and a wall three
 * wide, three high and two blocks out when open. Placement, a redstone change and a hand toggle
 * each clear and then rebuild these helpers in that order, and removal clears them. The colour is
 * read from the held stack's "Color" tag at placement. Dye or one specific item changes it, and it
 * is written back into the dropped stack when the loot table yields nothing.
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

import fentario.block.entity.trapdoor.GronckleOakTrapdoorEntity;
import fentario.init.FentaRioModBlocks;

public class GronckleOakTrapdoor extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final EnumProperty<Half> HALF = BlockStateProperties.f_61402_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;
    public static final EnumProperty<DyeColor> COLOR = EnumProperty.m_61587_("color", DyeColor.class);

    public GronckleOakTrapdoor() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60913_(1.0F, 5.0F));
        // The default state is north, closed, bottom, unpowered and white; placement falls back to
        // it when the parent returns null.
        this.m_49959_(this.f_49792_
                .m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false)
                .m_61124_(HALF, Half.BOTTOM)
                .m_61124_(POWERED, false)
                .m_61124_(COLOR, DyeColor.WHITE));
    }

    /**
     * Each placed trapdoor gets its own GronckleOakTrapdoorEntity at its position.
     */
    public BlockEntity m_142194_(BlockPos pos, BlockState state) { // createTileEntity
        return new GronckleOakTrapdoorEntity(pos, state);
    }

    /**
     * Fixed answer for every state and position; nothing here depends on open or facing.
     */
    @Override
    public boolean m_7420_(BlockState state, BlockGetter reader, BlockPos pos) {
        return true;
    }

    @Override
    public int m_7753_(BlockState state, BlockGetter worldIn, BlockPos pos) {
        return 0;
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // Drops from the loot table win whenever it yields anything; only an empty result builds a
        // one-item stack carrying the colour, so a BLUE trapdoor's stack holds BLUE's m_7912_
        // string, which placement turns back into BLUE.
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        if (!dropsOriginal.isEmpty()) {
            return dropsOriginal;
        } else {
            ItemStack stack = new ItemStack(this, 1);
            stack.m_41784_().m_128359_("Color", state.m_61143_(COLOR).m_7912_());
            return Collections.singletonList(stack);
        }
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // This method and the next both delegate onward, so every shape query ends in m_5940_ and
        // they all share one box.
        return this.m_5939_(state, world, pos, context);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return this.m_5940_(state, world, pos, context);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Coordinates are in sixteenths of a block: closed, the box is a full-width slab two units
        // thick at the bottom, whatever HALF says.
        if (!state.m_61143_(OPEN)) {
            return m_49796_(0.0, 0.0, 0.0, 16.0, 2.0, 16.0);
        } else {
            // Open, the panel lies outside the trapdoor's own cell: NORTH spans z 30 to 32, that
            // is 1.875 to 2.0 blocks toward +z, matching the wall placeCollisionBlocks builds at
            // z+2, while SOUTH spans -1.0 to -0.875 blocks.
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
                default:
                    // Fallback full cube for any facing the four cases don't match.
                    shape = Shapes.m_83144_();
                    break;
            }
            return shape;
        }
    }

    @Override
    public void m_6402_(Level world, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // OPEN can already be true here when placement set it from the player flag, so the helpers
        // built match the placed state; clearing first removes strays left in the area.
        boolean isOpen = state.m_61143_(OPEN);
        removeCollisionBlocks(world, pos);
        placeCollisionBlocks(world, pos, state.m_61143_(FACING), isOpen);
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        // Reacts only when the signal differs from the stored POWERED, and then forces OPEN to the
        // signal too, so a hand-opened trapdoor stays open until the signal itself changes.
        boolean powered = world.m_46753_(pos);
        if (powered != state.m_61143_(POWERED)) {
            state = state.m_61124_(POWERED, powered).m_61124_(OPEN, powered);
            world.m_7731_(pos, state, 11);
            world.m_5594_(null, pos,
                    powered ? SoundEvents.f_12629_ : SoundEvents.f_12628_,
                    SoundSource.BLOCKS, 1.0F, 1.0F);
            // Update collision blocks based on open/closed state
            removeCollisionBlocks(world, pos);
            // powered equals the new OPEN value at this point, so the helpers follow the new open
            // state.
            placeCollisionBlocks(world, pos, state.m_61143_(FACING), powered);
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Skipped when the replacement is this same block, so open, colour and power changes keep
        // their helpers; only a different block clears them before the parent removal runs.
        if (!state.m_60713_(newState.m_60734_())) {
            removeCollisionBlocks(level, pos);
            super.m_6810_(state, level, pos, newState, isMoving);
            if (!level.m_5776_()) {
                level.m_46747_(pos);
            }
        }
    }

    /**
     * Builds helpers only where the m_46859_ check passes, so existing blocks are never
     * overwritten; each helper carries this facing and the GRONCKLE_OAK type that
     * removeCollisionBlocks searches for.
     */
    private void placeCollisionBlocks(Level world, BlockPos center, Direction facing, boolean isOpen) {
        if (!isOpen) {
            // Closed: the eight cells around center at the same y, skipping center itself, e.g.
            // center (10,64,10) fills x 9 to 11 by z 9 to 11 minus (10,64,10).
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    if (dx != 0 || dz != 0) {
                        BlockPos target = center.m_142082_(dx, 0, dz);
                        if (world.m_46859_(target)) {
                            world.m_7731_(target,
                                    FentaRioModBlocks.TRAPDOOR_COLLISION.get()
                                            .m_49966_().m_61124_(FACING, facing)
                                            .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE, TrapdoorType.GRONCKLE_OAK),
                                    11);
                        }
                    }
                }
            }
        } else {
            // Open: three layers starting at center's own y; for NORTH with center (10,64,10) the
            // wall fills x 9 to 11, y 64 to 66 at z 12, and SOUTH, WEST and EAST use z-2, x+2 and
            // x-2.
            for (int dy = 0; dy <= 2; dy++) {
                // Fixed distance of two blocks for the wall; it is redeclared on each dy pass but
                // never changes.
                int offset = 2; // base extension
                // No default branch, so a facing outside these four places no wall at all.
                switch (facing) {
                    case NORTH:
                        for (int dx = -1; dx <= 1; dx++) {
                            BlockPos target = center.m_142082_(dx, dy, offset);
                            if (world.m_46859_(target)) {
                                world.m_7731_(target,
                                        FentaRioModBlocks.TRAPDOOR_COLLISION.get()
                                                .m_49966_().m_61124_(FACING, facing)
                                                .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE,
                                                        TrapdoorType.GRONCKLE_OAK),
                                        11);
                            }
                        }
                        break;
                    case SOUTH:
                        for (int dx = -1; dx <= 1; dx++) {
                            BlockPos target = center.m_142082_(dx, dy, -offset);
                            if (world.m_46859_(target)) {
                                world.m_7731_(target,
                                        FentaRioModBlocks.TRAPDOOR_COLLISION.get()
                                                .m_49966_().m_61124_(FACING, facing)
                                                .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE,
                                                        TrapdoorType.GRONCKLE_OAK),
                                        11);
                            }
                        }
                        break;
                    case WEST:
                        for (int dz = -1; dz <= 1; dz++) {
                            BlockPos target = center.m_142082_(offset, dy, dz);
                            if (world.m_46859_(target)) {
                                world.m_7731_(target,
                                        FentaRioModBlocks.TRAPDOOR_COLLISION.get()
                                                .m_49966_().m_61124_(FACING, facing)
                                                .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE,
                                                        TrapdoorType.GRONCKLE_OAK),
                                        11);
                            }
                        }
                        break;
                    case EAST:
                        for (int dz = -1; dz <= 1; dz++) {
                            BlockPos target = center.m_142082_(-offset, dy, dz);
                            if (world.m_46859_(target)) {
                                world.m_7731_(target,
                                        FentaRioModBlocks.TRAPDOOR_COLLISION.get()
                                                .m_49966_().m_61124_(FACING, facing)
                                                .m_61124_(TrapdoorCollisionBlock.TRAPDOOR_TYPE,
                                                        TrapdoorType.GRONCKLE_OAK),
                                        11);
                            }
                        }
                        break;
                }
            }
        }
    }

    /**
     * Clears a 9x9 area, three layers high (dx and dz from -4 to 4, dy from 0 to 2), skipping only
     * the trapdoor's own position. That range covers both the closed ring at distance 1 and the
     * open wall at distance 2. Every GRONCKLE_OAK collision block inside it is removed, whichever
     * trapdoor placed it, and other trapdoors of this kind nearby then rebuild theirs. Blocks of
     * other trapdoor types are left alone.
     */
    private void removeCollisionBlocks(Level world, BlockPos center) {
        // A radius of 4 reaches past both the ring at distance 1 and the wall at distance 2; dy
        // starts at 0 because helpers are never placed below the trapdoor's y.
        for (int dx = -4; dx <= 4; dx++) {
            for (int dz = -4; dz <= 4; dz++) {
                for (int dy = 0; dy <= 2; dy++) {
                    if (dx != 0 || dz != 0 || dy != 0) {
                        BlockPos target = center.m_142082_(dx, dy, dz);
                        BlockState targetState = world.m_8055_(target);
                        // Both checks are needed because the helper block type is shared; without
                        // the type test, helpers of other trapdoor kinds in range would be
                        // deleted.
                        if (targetState.m_60713_(FentaRioModBlocks.TRAPDOOR_COLLISION.get())
                                && targetState.m_61143_(TrapdoorCollisionBlock.TRAPDOOR_TYPE) == TrapdoorType.GRONCKLE_OAK) {
                            world.m_7471_(target, false);
                        }
                    }
                }
            }
        }
        // The first pass may delete helpers owned by nearby trapdoors of this class, so a 13 by 13
        // by 5 box is scanned (radius 6, which is 4 plus the wall's reach of 2, and y from -2 to
        // 2). Each trapdoor found rebuilds its own helpers from its own FACING and OPEN.
        // placeCollisionBlocks never calls back here, so this cannot recurse.
        for (int dx = -6; dx <= 6; dx++) {
            for (int dz = -6; dz <= 6; dz++) {
                for (int dy = -2; dy <= 2; dy++) {
                    if (dx != 0 || dz != 0 || dy != 0) {
                        BlockPos other = center.m_142082_(dx, dy, dz);
                        BlockState otherState = world.m_8055_(other);
                        if (otherState.m_60713_(this)) {
                            placeCollisionBlocks(world, other, otherState.m_61143_(FACING),
                                    otherState.m_61143_(OPEN));
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property set in the constructor and at placement must be registered here, or
        // setting it on a state fails.
        builder.m_61104_(new Property[] { FACING, OPEN, HALF, POWERED, COLOR });
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Starts from the parent's state, or from the default state when that is null.
        BlockState state = super.m_5573_(context);
        if (state == null)
            state = this.m_49966_();
        DyeColor color = DyeColor.WHITE;
        // With no player, the stack is empty and the colour stays WHITE. Otherwise the dye
        // named under the held stack's "Color" tag wins.
        ItemStack stack = context.m_43723_() != null ? context.m_43723_().m_21120_(context.m_43724_()) : ItemStack.f_41583_;

        // The stack is read only if it is non-empty and has a tag; when no DyeColor's m_7912_
        // string equals the tag's "Color" value, the colour stays WHITE.
        if (!stack.m_41619_()) {
            for (DyeColor dye : DyeColor.values()) {
                if (stack.m_41782_() && dye.m_7912_().equals(stack.m_41783_().m_128461_("Color"))) {
                    color = dye;
                    break;
                }
            }
        }

        // FACING is the opposite of m_8125_'s result; OPEN needs a player whose m_6144_ is true.
        // HALF is TOP when the hit point's y is more than 0.5 above the block's base, e.g. hit
        // 64.7 on block y 64 gives 0.7, so TOP. POWERED reflects the signal at placement.
        return state
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(OPEN, (context.m_43723_() != null && context.m_43723_().m_6144_()))
                .m_61124_(HALF, context.m_43720_().f_82480_ - (double) context.m_8083_().m_123342_() > 0.5 ? Half.TOP
                        : Half.BOTTOM)
                .m_61124_(POWERED, context.m_43725_().m_46753_(context.m_8083_()))
                .m_61124_(COLOR, color);
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotation only changes FACING; open, half and colour are kept.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    /**
     * Mirrors the blockstate
     */
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // The mirror is turned into a rotation for the current facing and applied through
        // m_60717_.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public InteractionResult m_6227_(
            BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Three branches: the item checked first resets the colour to WHITE, any DyeItem
        // recolours, and anything else toggles open.
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_150930_(Items.f_42447_)) {
            // An already white trapdoor skips this and falls through to PASS; otherwise, unless
            // m_7500_ is true, the held stack is swapped for Items.f_42446_.
            if (!state.m_61143_(COLOR).equals(DyeColor.WHITE)) {
                level.m_7731_(pos, state.m_61124_(COLOR, DyeColor.WHITE), 11);
                if (!player.m_7500_()) {
                    player.m_21008_(hand, new ItemStack(Items.f_42446_));
                }
                level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.m_19078_(level.f_46443_);
            }
        } else if (stack.m_41720_() instanceof DyeItem) {
            DyeColor newColor = ((DyeItem) stack.m_41720_()).m_41089_();
            // Applying the colour the trapdoor already has does nothing and returns PASS, so no
            // dye is spent; otherwise one dye is used unless m_7500_ is true.
            if (!state.m_61143_(COLOR).equals(newColor)) {
                level.m_7731_(pos, state.m_61124_(COLOR, newColor), 11);
                if (!player.m_7500_()) {
                    stack.m_41774_(1);
                }
                level.m_5594_(null, pos, SoundEvents.f_144133_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.m_19078_(level.f_46443_);
            }
        } else {
            // Normal toggle behavior
            state = state.m_61122_(OPEN);
            level.m_7731_(pos, state, 11);
            level.m_5594_(null, pos,
                    state.m_61143_(OPEN) ? SoundEvents.f_12629_ : SoundEvents.f_12628_,
                    SoundSource.BLOCKS, 1.0F, 1.0F);

            // Update extra generated blocks for the main large hitbox revealed when trapdoor is opened.
            removeCollisionBlocks(level, pos);
            placeCollisionBlocks(level, pos, state.m_61143_(FACING), state.m_61143_(OPEN));

            // The result depends on the level's f_46443_ flag, the same way the dye branches end.
            return InteractionResult.m_19078_(level.f_46443_);
        }
        // Reached only when a dye or reset item would not change the colour.
        return InteractionResult.PASS;
    }
}
