/*
 * Implements a chest block that opens only while a steel or gold key sits in it; each key is tied
 * to a chest by a ChestUUID tag on the key item. Right-clicking on the server goes through one
 * handler: sneaking with an empty hand pulls the key out, holding a key tries to insert it, and
 * any other hand opens the menu through openChest when a key is present. The block entity holds
 * the shared state (hasKey, the locked key type and the chest UUID), and every path that takes the
 * key out rebuilds the key item from that state. Breaking keeps the chest's data on the dropped
 * item under BlockEntityTag, which placement reads back into the new block entity.
 */
package fentario.block;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextComponent;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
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
import net.minecraft.world.level.block.state.properties.BooleanProperty;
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
import net.minecraftforge.network.NetworkHooks;

import fentario.block.entity.TreasureChestBlockEntity;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;
import fentario.world.inventory.TreasureChestMenu;

public class TreasureChestBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * OPEN is false in the default state and at placement. The interaction code shown here reads
     * hasKey from the block entity, not this property.
     */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");

    public TreasureChestBlock() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                .m_60918_(SoundType.f_56736_)
                .m_60913_(2f, 6f)
                .m_60955_());
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false));
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // Get the block entity to save its data
        BlockEntity blockEntity = builder.m_78982_(LootContextParams.f_81462_);

        if (blockEntity instanceof TreasureChestBlockEntity chestEntity) {
            List<ItemStack> drops = new ArrayList<>();
            ItemStack itemstack = new ItemStack(this);

            // Drop the inserted key, tagged with this chest's UUID
            if (chestEntity.hasKey()) {
                // hasKey and the key type are cleared before the save below. Whatever the save
                // records therefore reflects the key already being out, and a second pass over the
                // same chest finds no key to hand out again.
                chestEntity.setHasKey(false);
                // Any locked type other than "gold", including the empty string, yields a steel
                // key. For example, a chest locked with a gold key returns a gold key stamped with
                // this chest's UUID. From then on that key is no longer blank, so it fits only
                // this chest.
                ItemStack keyStack = new ItemStack("gold".equals(chestEntity.getLockedKeyType()) ? FentaRioModItems.GOLD_KEY.get() : FentaRioModItems.STEEL_KEY.get());
                CompoundTag keyTag = new CompoundTag();
                keyTag.m_128359_("ChestUUID", chestEntity.getChestUUID());
                keyStack.m_41751_(keyTag);
                drops.add(keyStack);
                chestEntity.setLockedKeyType("");
            }

            // Save block entity data back to the item
            if (!chestEntity.m_7983_()) {
                CompoundTag compoundtag = chestEntity.m_187482_();
                // The tag is stored under BlockEntityTag, the same key m_6402_ reads back on
                // placement, so renaming it on one side breaks restoring contents.
                itemstack.m_41700_("BlockEntityTag", compoundtag);
            }

            // The chest item is added last, so a chest holding a key drops two stacks: the key
            // first, then the chest.
            drops.add(itemstack);
            return drops;
        }

        // Fall back to default drops if no block entity
        return Collections.singletonList(new ItemStack(this, 1));
    }

    @Override
    public VoxelShape m_5940_(BlockState blockstate, BlockGetter world, BlockPos pos, CollisionContext context) {
        VoxelShape shape = Shapes.m_83144_();

        // Chest shape extends 4 pixels past the block on both sides along the chest's width
        switch (blockstate.m_61143_(FACING)) {
            case WEST:
            case EAST:
                // Width runs along z for east and west and along x for north and south. The range
                // -4 to 20 is 24 units, one and a half blocks, and the top at 16.3 sits slightly
                // above a full block.
                shape = Shapes.m_83124_(m_49796_(0, 0, -4, 16, 16.3, 20));
                break;
            case NORTH:
            case SOUTH:
                shape = Shapes.m_83124_(m_49796_(-4, 0, 0, 20, 16.3, 16));
                break;
        }

        return shape;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING comes from the context's horizontal direction passed through m_122424_, and every
        // placed chest starts with OPEN false.
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(OPEN, false);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Only tagged stacks are considered. A stack with a tag but no BlockEntityTag entry leaves
        // the new block entity as it was created.
        if (stack.m_41782_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof TreasureChestBlockEntity chestEntity) {
                // Restore block entity data from the item
                CompoundTag blockEntityTag = stack.m_41737_("BlockEntityTag");
                if (blockEntityTag != null) {
                    chestEntity.m_142466_(blockEntityTag);
                }
            }
        }
    }

    @Override
    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        BlockEntity blockentity = pLevel.m_7702_(pPos);
        // This work runs only when the level's f_46443_ flag is false, while the call to super at
        // the end runs in both cases.
        if (blockentity instanceof TreasureChestBlockEntity chestEntity && !pLevel.f_46443_) {
            if (chestEntity.hasKey()) {
                chestEntity.setHasKey(false);
                ItemStack keyStack = new ItemStack("gold".equals(chestEntity.getLockedKeyType()) ? FentaRioModItems.GOLD_KEY.get() : FentaRioModItems.STEEL_KEY.get());
                CompoundTag keyTag = new CompoundTag();
                keyTag.m_128359_("ChestUUID", chestEntity.getChestUUID());
                keyStack.m_41751_(keyTag);
                // The key is thrown from the block's center, +0.5 on each axis. Because hasKey is
                // now false, drops computed for this chest afterwards find no key to add again.
                Containers.m_18992_(pLevel, pPos.m_123341_() + 0.5, pPos.m_123342_() + 0.5, pPos.m_123343_() + 0.5, keyStack);
                chestEntity.setLockedKeyType("");
            }
            // A chest item carrying saved data is spawned only when pPlayer.m_7500_() holds and
            // the chest does not report empty. The tag is taken after the key flag was cleared
            // above.
            if (pPlayer.m_7500_() && !chestEntity.m_7983_()) {
                ItemStack itemstack = new ItemStack(this);
                CompoundTag compoundtag = chestEntity.m_187482_();
                itemstack.m_41700_("BlockEntityTag", compoundtag);

                // Create dropped item with block entity data preserved
                ItemEntity itementity = new ItemEntity(pLevel, pPos.m_123341_() + 0.5, pPos.m_123342_() + 0.5, pPos.m_123343_() + 0.5, itemstack);
                itementity.m_32060_(); // Set default pickup delay
                pLevel.m_7967_(itementity);
            }
        }
        // super runs whether or not a chest entity was found, so the parent's break handling
        // always follows.
        super.m_5707_(pLevel, pPos, pState, pPlayer);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, OPEN);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player,
            InteractionHand hand, BlockHitResult hit) {
        // All interaction runs only where m_5776_ is false. On the other side, and when the entity
        // is missing or of another type, control reaches the final return.
        if (!world.m_5776_()) {
            BlockEntity blockEntity = world.m_7702_(pos);

            if (blockEntity instanceof TreasureChestBlockEntity treasureChest) {
                ItemStack heldItem = player.m_21120_(hand);
                boolean isSteelKey = heldItem.m_41720_() == FentaRioModItems.STEEL_KEY.get();
                boolean isGoldKey = heldItem.m_41720_() == FentaRioModItems.GOLD_KEY.get();

                // Sneaking with an empty hand at a chest that holds no key matches no inner
                // branch. That case falls through to the final return with no sound or message.
                if (heldItem.m_41619_() && player.m_6144_()) {
                    // Sneak + right click with an empty hand: remove key if present
                    if (treasureChest.hasKey()) {
                        // Remove the key
                        treasureChest.setHasKey(false);

                        // Return correct key type to player based on locked type
                        ItemStack returnedKey = new ItemStack("gold".equals(treasureChest.getLockedKeyType()) ? FentaRioModItems.GOLD_KEY.get() : FentaRioModItems.STEEL_KEY.get());
                        CompoundTag keyTag = new CompoundTag();
                        keyTag.m_128359_("ChestUUID", treasureChest.getChestUUID());
                        // The returned key carries this chest's UUID even if it went in blank, so
                        // after one insert-and-remove cycle the key fits only this chest.
                        returnedKey.m_41751_(keyTag);

                        // When m_36356_ returns false, the same stack is handed to m_36176_ with
                        // false as a second route out.
                        if (!player.m_36356_(returnedKey)) {
                            player.m_36176_(returnedKey, false);
                        }

                        world.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 1.0f, 1.0f);
                        player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.treasure_chest.key_removed"), true);

                        // CONSUME is returned from every branch that acts, which tells the caller
                        // the interaction was handled.
                        return InteractionResult.CONSUME;
                    }
                } else if (isSteelKey || isGoldKey) {
                    // Player is holding a steel or gold key
                    CompoundTag keyTag = heldItem.m_41783_();
                    // An entry counts only when present and non-empty, so a key whose ChestUUID is
                    // the empty string is treated like one with no tag at all.
                    boolean hasChestUUID = keyTag != null && keyTag.m_128441_("ChestUUID") && !keyTag.m_128461_("ChestUUID").isEmpty();
                    boolean hasCageUUID = keyTag != null && keyTag.m_128441_("CageUUID") && !keyTag.m_128461_("CageUUID").isEmpty();
                    // For example, a key tagged only with CageUUID is not blank and has no
                    // ChestUUID, so it falls to the mismatch branch below and is rejected.
                    boolean isBlankKey = !hasChestUUID && !hasCageUUID; // NBT tags are absent or empty

                    if (!treasureChest.hasKey()) {
                        if (isBlankKey) {
                            // Blank keys can be inserted into any chest
                            treasureChest.setHasKey(true);
                            // The stored type follows the held item, not its tag, and every
                            // removal path uses it to rebuild the key.
                            treasureChest.setLockedKeyType(isGoldKey ? "gold" : "steel");

                            // Consume the key (remove 1 from stack)
                            heldItem.m_41774_(1);

                            world.m_5594_(null, pos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0f, 1.0f);
                            player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.treasure_chest.key_inserted"), true);

                            return InteractionResult.CONSUME;
                        } else if (hasChestUUID && keyTag.m_128461_("ChestUUID").equals(treasureChest.getChestUUID())) {
                            // Keys with matching chest UUID can be inserted
                            treasureChest.setHasKey(true);
                            treasureChest.setLockedKeyType(isGoldKey ? "gold" : "steel");

                            // Consume the key (remove 1 from stack)
                            heldItem.m_41774_(1);

                            world.m_5594_(null, pos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0f, 1.0f);
                            player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.treasure_chest.key_inserted"), true);

                            return InteractionResult.CONSUME;
                        } else {
                            // Wrong key
                            world.m_5594_(null, pos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0f, 0.8f);
                            player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.treasure_chest.key_mismatch"), true);
                            return InteractionResult.CONSUME;
                        }
                    } else {
                        // Chest already has a key
                        world.m_5594_(null, pos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0f, 0.8f);
                        player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.treasure_chest.already_has_key"), true);
                        return InteractionResult.CONSUME;
                    }
                } else {
                    // Player is not holding a key: open the chest if it has a key
                    if (treasureChest.hasKey()) {
                        openChest(world, pos, player, treasureChest);
                        return InteractionResult.CONSUME;
                    } else {
                        // Chest is locked
                        world.m_5594_(null, pos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0f, 0.8f);
                        player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.treasure_chest.is_locked"), true);
                        return InteractionResult.CONSUME;
                    }
                }
            }
        }
        // This is reached only when nothing above returned, and the m_5776_ flag is passed so the
        // result depends on the side.
        return InteractionResult.m_19078_(world.m_5776_());
    }

    /**
     * This needs a ServerPlayer because of the cast below. Its only caller here sits inside the
     * m_5776_-false branch of the interaction handler.
     */
    private void openChest(Level world, BlockPos pos, Player player, TreasureChestBlockEntity treasureChest) {
        // Open the chest GUI
        MenuProvider menuProvider = new MenuProvider() {
            @Override
            public Component m_5446_() {
                return new TextComponent("Treasure Chest");
            }

            @Override
            public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
                // The server-side menu gets a fresh buffer holding only pos, the same position
                // openGui passes along.
                return new TreasureChestMenu(containerId, playerInventory,
                        new FriendlyByteBuf(Unpooled.buffer()).m_130064_(pos));
            }
        };

        treasureChest.m_5856_(player);
        NetworkHooks.openGui((ServerPlayer) player, menuProvider, pos);
    }

    @Override
    public MenuProvider m_7246_(BlockState state, Level worldIn, BlockPos pos) {
        BlockEntity tileEntity = worldIn.m_7702_(pos);
        // This returns the block entity itself when it implements MenuProvider, and null
        // otherwise. The keyed interaction path does not use it and builds its own provider in
        // openChest.
        return tileEntity instanceof MenuProvider menuProvider ? menuProvider : null;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TreasureChestBlockEntity(pos, state);
    }

    @Override
    public boolean m_8133_(BlockState state, Level world, BlockPos pos, int eventID, int eventParam) {
        super.m_8133_(state, world, pos, eventID, eventParam);
        BlockEntity blockEntity = world.m_7702_(pos);
        // The parent's result is discarded. The event counts as handled only when a block entity
        // exists here and m_7531_ accepts it.
        return blockEntity != null && blockEntity.m_7531_(eventID, eventParam);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
        // Cleanup runs only when the block itself changes. A replacement that keeps the same
        // block, such as toggling OPEN, skips both onRemovedSafely and super.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = world.m_7702_(pos);

            if (blockEntity instanceof TreasureChestBlockEntity treasureChest) {
                // This runs before super, while the block entity can still be read at pos.
                treasureChest.onRemovedSafely();
            }

            super.m_6810_(state, world, pos, newState, isMoving);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level world, BlockPos pos, Block block,
            BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, world, pos, block, fromPos, isMoving);

        // Mark the chest block entity as changed
        BlockEntity blockEntity = world.m_7702_(pos);
        if (blockEntity instanceof TreasureChestBlockEntity treasureChest) {
            treasureChest.m_6596_();
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // Same client-only registration as the skull block, here for TREASURE_CHEST. It must run
        // after that registry entry has been filled.
        ItemBlockRenderTypes.setRenderLayer(
            FentaRioModBlocks.TREASURE_CHEST.get(), 
            (renderType) -> renderType == RenderType.m_110463_()
        );
    }
}
