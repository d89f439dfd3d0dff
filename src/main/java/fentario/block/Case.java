/*
 * Stores a case's open flag and inventory in a CaseBlockEntity, with the block itself only
 * handling orientation, clicks, placement and removal. Clicks go to the entity's onUse only when
 * f_46443_ is false. Contents get past breaking in one of two ways: a closed case packs its saved
 * compound into the dropped item under "BlockEntityTag", while an open case spills its slots into
 * the world and its item gets isOpen=true plus a fresh one-slot inventory. When such an item is
 * placed, m_6402_ reads that same key back into the new block entity.
 */
package fentario.block;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.extensions.IForgeBlock;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

import fentario.block.entity.CaseBlockEntity;

/**
 * A custom case block that can be opened and closed
 */
public class Case extends BaseEntityBlock implements IForgeBlock {
    /**
     * Orientation property registered in m_7926_ and rewritten by placement, rotation and
     * mirroring.
     */
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * Full cube from 0 to 16 on each axis, returned by both shape methods whatever the state,
     * position or context.
     */
    private static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 16, 16);
    
    public Case() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
            .m_60918_(SoundType.f_56743_)
            .m_60913_(2.0f, 6.0f)
            .m_60955_()
        );
        // Default state faces NORTH until m_5573_ picks a facing at placement.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }
    
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed case gets its own CaseBlockEntity, which holds the open flag and inventory
        // that the methods below read.
        return new CaseBlockEntity(pos, state);
    }
    
    // Handle click interaction
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Whenever level.f_46443_ is true, the click succeeds without touching the block entity, so
        // onUse runs only when it is false.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        
        BlockEntity be = level.m_7702_(pos);
        if (be instanceof CaseBlockEntity caseEntity) {
            return caseEntity.onUse(player, hand);
        }
        
        // Any other block entity, or none at pos, falls through to PASS so the click is not
        // consumed here.
        return InteractionResult.PASS;
    }
    
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        // Only tagged stacks are read; items written by m_7381_ or m_5707_ keep the case's data
        // under "BlockEntityTag", so placing one restores the open flag and inventory saved there,
        // and a tagged stack without that key leaves the new entity untouched.
        if (stack.m_41782_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof CaseBlockEntity caseEntity) {
                CompoundTag blockEntityTag = stack.m_41737_("BlockEntityTag");
                
                if (blockEntityTag != null) {
                    // Load the block entity data from the item
                    caseEntity.m_142466_(blockEntityTag);
                }
            }
        }
    }
    
    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pNewState, boolean pIsMoving) {
        // When the replacing state is this same block, returns before both the spill loop and the
        // super call.
        if (pState.m_60713_(pNewState.m_60734_())) {
            return;
        }
        
        BlockEntity blockentity = pLevel.m_7702_(pPos);
        if (blockentity instanceof CaseBlockEntity caseEntity) {
            // Only open cases spill here; a closed case keeps its items, which m_7381_ copies into
            // the dropped item instead.
            if (caseEntity.isOpen() && !pLevel.f_46443_) {
                // Drop contents if case is open
                IItemHandler inventory = caseEntity.getInventory();
                // Walks every slot and passes each stack that passes the !m_41619_ test to
                // Containers.m_18992_ at the block's integer coordinates.
                for(int i = 0; i < inventory.getSlots(); i++) {
                    ItemStack stack = inventory.getStackInSlot(i);
                    if (!stack.m_41619_()) {
                        Containers.m_18992_(pLevel, pPos.m_123341_(), pPos.m_123342_(), pPos.m_123343_(), stack);
                    }
                }
                pLevel.m_46717_(pPos, this);
            }
        }
        
        super.m_6810_(pState, pLevel, pPos, pNewState, pIsMoving);
    }
    
    @Override
    public List<ItemStack> m_7381_(BlockState pState, LootContext.Builder pBuilder) {
        // Get the block entity and ensure it's a CaseBlockEntity
        BlockEntity blockentity = pBuilder.m_78982_(LootContextParams.f_81462_);
        
        // Without a CaseBlockEntity in the loot context the result is a plain untagged item.
        if (blockentity instanceof CaseBlockEntity caseEntity) {
            // Create the drop stack
            ItemStack itemstack = new ItemStack(this);
            
            // Copy all data from the block entity to the item
            if (!caseEntity.isOpen()) {
                // For a closed case the entity's saved compound becomes the item tag, skipped when
                // m_128456_ holds so no such compound is attached.
                CompoundTag compoundtag = caseEntity.m_187482_();
                if (!compoundtag.m_128456_()) {
                    itemstack.m_41700_("BlockEntityTag", compoundtag);
                }
            } else {
                // For open cases, set the tag directly
                CompoundTag compoundtag = new CompoundTag();
                compoundtag.m_128379_("isOpen", true);
                compoundtag.m_128365_("inventory", new ItemStackHandler(1).serializeNBT());
                
                itemstack.m_41700_("BlockEntityTag", compoundtag);
            }
            
            return List.of(itemstack);
        }
        
        // Fall back to default behavior
        return List.of(new ItemStack(this));
    }
    
    @Override
    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        BlockEntity blockentity = pLevel.m_7702_(pPos);
        if (blockentity instanceof CaseBlockEntity caseEntity) {
            // Three outcomes: a closed case with something in slot 0 yields an item with its full
            // saved compound; an open case yields one tagged isOpen with a fresh one-slot
            // inventory, matching m_7381_; a closed case with slot 0 failing the !m_41619_ test
            // leaves itemstack null and spawns nothing.
            if (!pLevel.f_46443_ && pPlayer.m_7500_()) {
                // Manually create and spawn the item with proper NBT
                ItemStack itemstack = null;
                
                if (!caseEntity.isOpen() && !caseEntity.getInventory().getStackInSlot(0).m_41619_()) {
                    itemstack = new ItemStack(this);
                    CompoundTag compoundtag = caseEntity.m_187482_();
                    itemstack.m_41700_("BlockEntityTag", compoundtag);
                } else if (caseEntity.isOpen()) {
                    itemstack = new ItemStack(this);
                    CompoundTag compoundtag = new CompoundTag();
                    compoundtag.m_128379_("isOpen", true);
                    compoundtag.m_128365_("inventory", new ItemStackHandler(1).serializeNBT());
                    itemstack.m_41700_("BlockEntityTag", compoundtag);
                }
                
                if (itemstack != null) {
                    // Spawned at the block centre by adding 0.5 to each integer coordinate, so pos
                    // (10, 64, -3) gives (10.5, 64.5, -2.5).
                    ItemEntity itementity = new ItemEntity(pLevel, pPos.m_123341_() + 0.5D, pPos.m_123342_() + 0.5D, pPos.m_123343_() + 0.5D, itemstack);
                    itementity.m_32060_();
                    pLevel.m_7967_(itementity);
                }
            }
        }
        // super runs on every path, including when no item was spawned.
        super.m_5707_(pLevel, pPos, pState, pPlayer);
    }
    
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // FACING comes from the placement context through m_8125_ and m_122424_, replacing the
        // NORTH default.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotation maps the stored facing through rot, so any state keeps a valid FACING after the
        // transform.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirror) {
        // Mirroring goes through m_60717_ with whatever mirror.m_54846_ returns for the stored
        // facing.
        return state.m_60717_(mirror.m_54846_(state.m_61143_(FACING)));
    }
    
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }
    
    @Override
    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED leaves drawing to a block entity renderer rather than a static
        // block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
