/*
 * Defines a shelf block whose block entity exposes a Forge item handler. Right-clicking with an
 * item puts it into the first slot that accepts some of it. Right-clicking with an empty hand
 * takes the stack from the highest non-empty slot. When the shelf is broken, m_7381_ drains the
 * handler into the drop list along with one shelf item, and m_6810_ drops at pos whatever the
 * handler still holds when the block is replaced. Those two methods read the same handler, so the
 * one that runs first decides which of them produces each stored stack. FACING, placement,
 * rotation, mirroring and render setup follow the statue's pattern, but each facing has its own
 * shape.
 */
package fentario.block;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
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
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.IItemHandler;

import fentario.block.entity.HandAttachmentShelfEntity;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

public class HandAttachmentShelf extends BaseEntityBlock {

    public HandAttachmentShelf() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                .m_60918_(SoundType.f_56736_)
                .m_60913_(2.0f, 6.0f)
                .m_60955_()
                .m_60953_(s -> 0));
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // On the f_46443_ side the method returns SUCCESS at once and never touches the handler,
        // so every inventory change happens on the other side.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        BlockEntity blockEntity = level.m_7702_(pos);
        // PASS is returned if pos holds no block entity or one of another type; a shelf without an
        // item handler also gets PASS through orElse.
        if (blockEntity instanceof HandAttachmentShelfEntity shelf) {
            LazyOptional<IItemHandler> handler = shelf.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
            return handler.map(itemHandler -> {
                ItemStack heldItem = player.m_21120_(hand);
                if (!heldItem.m_41619_()) {
                    // Attempt to insert the held item into the shelf
                    for (int i = 0; i < itemHandler.getSlots(); i++) {
                        // Slots are tried from 0 upward, and only the first one that takes at
                        // least one item is used; the rest of the held stack stays in the hand and
                        // is not spread over later slots.
                        if (itemHandler.isItemValid(i, heldItem)) {
                            // A copy goes to insertItem with simulate false, so the held stack is
                            // untouched until the remainder is known. For example, holding 64 with
                            // room for 16 leaves a remainder of 48; since 48 is below 64, the hand
                            // gets 48 and the call returns CONSUME. A full slot returns all 64,
                            // and the loop moves on.
                            ItemStack remainder = itemHandler.insertItem(i, heldItem.m_41777_(), false);
                            if (remainder.m_41619_() || remainder.m_41613_() < heldItem.m_41613_()) {
                                player.m_21008_(hand, remainder);
                                // This runs after each successful insert, with the same state as
                                // both old and new, so only the block entity's contents differ.
                                level.m_7260_(pos, state, state, 3);
                                return InteractionResult.CONSUME;
                            }
                        }
                    }
                } else {
                    // Attempt to take an item from the shelf
                    for (int i = itemHandler.getSlots() - 1; i >= 0; i--) {
                        // With an empty hand the scan runs from the last slot down. Inserts fill
                        // from slot 0, so the highest filled slot is emptied first.
                        ItemStack stack = itemHandler.getStackInSlot(i);
                        if (!stack.m_41619_()) {
                            // The full count in the slot is requested, and whatever extractItem
                            // returns, possibly fewer if the handler caps it, becomes the hand's
                            // stack.
                            ItemStack extracted = itemHandler.extractItem(i, stack.m_41613_(), false);
                            if (!extracted.m_41619_()) {
                                player.m_21008_(hand, extracted);
                                level.m_7260_(pos, state, state, 3);
                                return InteractionResult.CONSUME;
                            }
                        }
                    }
                }
                // This is reached when the held item fits no slot or every slot is empty, and the
                // player's hand stays as it was.
                return InteractionResult.PASS;
            }).orElse(InteractionResult.PASS);
        }
        return InteractionResult.PASS;
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // The block entity comes from the builder's f_81462_ parameter and may be null, in which
        // case only the shelf item is dropped.
        BlockEntity blockEntity = builder.m_78982_(LootContextParams.f_81462_);
        List<ItemStack> drops = new ArrayList<>();

        if (blockEntity != null) {
            LazyOptional<IItemHandler> handler = blockEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
            handler.ifPresent(itemHandler -> {
                for (int i = 0; i < itemHandler.getSlots(); i++) {
                    ItemStack stack = itemHandler.getStackInSlot(i);
                    if (!stack.m_41619_()) {
                        // Taken out, so m_6810_ finds the slot empty when the drops come first
                        // (destroyBlock, explosions) and does not spill the stack a second time.
                        drops.add(itemHandler.extractItem(i, stack.m_41613_(), false));
                    }
                }
            });
        }

        // The shelf item is added after any stored stacks, so the list always ends with exactly
        // one shelf.
        drops.add(new ItemStack(this, 1));

        return drops.isEmpty() ? Collections.singletonList(new ItemStack(this, 1)) : drops;
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Each facing has its own four boxes joined by m_83124_, and some coordinates lie below 0
        // or above 16. A change to one facing's shape needs matching edits in the other three
        // cases, where the same values appear with axes swapped or shifted.
        return switch (state.m_61143_(FACING)) {
            case EAST -> Shapes.m_83124_(
                    m_49796_(5.5, 0.0, -3.0, 10.5, 35.0, 19.0),
                    m_49796_(6.3, 35.0, -10.0, 10.2, 39.1, 26.0),
                    m_49796_(5.5, 0.0, -7.0, 11.5, 40.0, -3.0),
                    m_49796_(5.5, 0.0, 19.0, 11.5, 40.0, 23.0)
            );
            case WEST -> Shapes.m_83124_(
                    m_49796_(5.5, 0.0, -3.0, 10.5, 35.0, 19.0),
                    m_49796_(5.8, 35.0, -10.0, 9.7, 39.1, 26.0),
                    m_49796_(4.5, 0.0, 19.0, 10.5, 40.0, 23.0),
                    m_49796_(4.5, 0.0, -7.0, 10.5, 40.0, -3.0)
            );
            case NORTH -> Shapes.m_83124_(
                    m_49796_(-3.0, 0.0, 5.5, 19.0, 35.0, 10.5),
                    m_49796_(-10.0, 35.0, 5.8, 26.0, 39.1, 9.7),
                    m_49796_(-7.0, 0.0, 4.5, -3.0, 40.0, 10.5),
                    m_49796_(19.0, 0.0, 4.5, 23.0, 40.0, 10.5)
            );
            case SOUTH -> Shapes.m_83124_(
                    m_49796_(-3.0, 0.0, 5.5, 19.0, 35.0, 10.5),
                    m_49796_(-10.0, 35.0, 6.3, 26.0, 39.1, 10.2),
                    m_49796_(19.0, 0.0, 5.5, 23.0, 40.0, 11.5),
                    m_49796_(-7.0, 0.0, 5.5, -3.0, 40.0, 11.5)
            );
            // This branch only covers FACING values outside the four horizontal ones.
            default -> Shapes.m_83144_();
        };
    }

    /**
     * This is the same horizontal property as the statue's. m_7926_ registers it before the
     * constructor sets NORTH as the default.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Placement changes only FACING on the default state, using the direction m_8125_ gives
        // after m_122424_.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotation remaps FACING through rot, and the inventory in the block entity is untouched.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The shelf is drawn through its block entity rather than a baked block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // This uses the same predicate as the statue. It calls get() on HAND_ATTACHMENT_SHELF, so
        // it must run on the client after block registration.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.HAND_ATTACHMENT_SHELF.get(),
                renderType -> renderType == RenderType.m_110463_());
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return FentaRioModBlockEntities.HAND_ATTACHMENT_SHELF.get().m_155264_(pos, state);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Stacks are dropped only when the old and new states' m_60734_ differ; otherwise the
        // handler keeps its contents.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity != null) {
                LazyOptional<IItemHandler> handler = blockEntity.getCapability(CapabilityItemHandler.ITEM_HANDLER_CAPABILITY, null);
                handler.ifPresent(itemHandler -> {
                    for (int i = 0; i < itemHandler.getSlots(); i++) {
                        ItemStack stack = itemHandler.getStackInSlot(i);
                        if (!stack.m_41619_()) {
                            // Each non-empty stack is passed to m_49840_ at pos without being
                            // taken out of the handler, so this relies on m_7381_ having already
                            // emptied any slot it dropped.
                            m_49840_(level, pos, stack);
                        }
                    }
                });
            }
        }
        // The inherited handling runs last, after the loop has read the block entity at pos.
        super.m_6810_(state, level, pos, newState, isMoving);
    }
}
