/*
 * Implements a two-block-tall cage whose lower half alone owns a DragonProofHumanCageEntity with
 * the owner, cage UUID, stored key and locked and open flags, so methods needing that data step
 * down to the lower position first. Placement adds the upper half and records the owner. Breaking
 * requires the owner holding the Dragon's Proof Pickaxe, and breaking one half removes the other.
 * Server-side right-clicks are tried in order: install a key, toggle the lock, remove the key,
 * open or close. The open flag is kept in the entity and in both halves' OPEN property; shapes
 * read the property, while the closed-cage ticker reads the entity.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.TranslatableComponent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.block.entity.DragonProofHumanCageEntity;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;
import fentario.init.FentaRioModItems;

/**
 * Lower and upper halves share FACING and OPEN but differ in HALF; only the lower one gets a block
 * entity, see m_142194_.
 */
public class DragonProofHumanCage extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final EnumProperty<DoubleBlockHalf> HALF = DoublePlantBlock.f_52858_;
    /**
     * Kept in step with the entity's open flag by the open/close branch of m_6227_, which writes
     * it on both halves; the shape methods read this property, not the entity.
     */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open"); // true = open, false = closed
    
    /**
     * In sixteenths of a block, like every box below; upper-half shapes rise to 20, a quarter
     * block above that half's own space, with the top plate from 18 to 20.
     */
    private static final double CAGE_HEIGHT = 20.0;
    
    // Open state shapes
    private static final VoxelShape OPEN_SHAPE_LOWER = Shapes.m_83124_(
        // Left bars (x 0-2)
        m_49796_(0, 0, 0, 2, 16, 16),
        // Right bars (x 14-16)
        m_49796_(14, 0, 0, 16, 16, 16),
        // Front bars (z 0-2)
        m_49796_(2, 0, 0, 14, 16, 2),
        // Bottom plate
        m_49796_(0, 0, 0, 16, 2, 16)
    );
    
    /**
     * Unlike the lower half it has no bottom plate; its top plate is inset from 2 to 14 on x and
     * z, inside the side bars.
     */
    private static final VoxelShape OPEN_SHAPE_UPPER = Shapes.m_83124_(
        // Left bars (x 0-2)
        m_49796_(0, 0, 0, 2, CAGE_HEIGHT, 16),
        // Right bars (x 14-16)
        m_49796_(14, 0, 0, 16, CAGE_HEIGHT, 16),
        // Front bars (z 0-2)
        m_49796_(2, 0, 0, 14, CAGE_HEIGHT, 2),
        // Top plate
        m_49796_(2, CAGE_HEIGHT - 2, 2, 14, CAGE_HEIGHT, 14)
    );
    
    // Closed state shapes
    private static final VoxelShape CLOSED_SHAPE_LOWER = Shapes.m_83124_(
        // Left bars (x 0-2)
        m_49796_(0, 0, 0, 2, 16, 16),
        // Right bars (x 14-16)
        m_49796_(14, 0, 0, 16, 16, 16),
        // Front bars (z 0-2)
        m_49796_(2, 0, 0, 14, 16, 2),
        // Back bars (z 14-16)
        m_49796_(2, 0, 14, 14, 16, 16),
        // Bottom plate
        m_49796_(0, 0, 0, 16, 2, 16)
    );
    
    /**
     * The closed shapes differ from the open ones only by the back bars at z 14 to 16, so before
     * rotation the open side faces high z, the SOUTH frame that rotateShape returns unchanged.
     */
    private static final VoxelShape CLOSED_SHAPE_UPPER = Shapes.m_83124_(
        // Left bars (x 0-2)
        m_49796_(0, 0, 0, 2, CAGE_HEIGHT, 16),
        // Right bars (x 14-16)
        m_49796_(14, 0, 0, 16, CAGE_HEIGHT, 16),
        // Front bars (z 0-2)
        m_49796_(2, 0, 0, 14, CAGE_HEIGHT, 2),
        // Back bars (z 14-16)
        m_49796_(2, 0, 14, 14, CAGE_HEIGHT, 16),
        // Top plate
        m_49796_(2, CAGE_HEIGHT - 2, 2, 14, CAGE_HEIGHT, 14)
    );

    public DragonProofHumanCage() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76279_)
                .m_60918_(SoundType.f_56743_)
                .m_60913_(5.0f, 1200.0f)
                .m_60955_()
                .m_60999_()
                .m_60953_((state) -> 0));  // No light at all
        // North, lower and closed is only a starting point; m_5573_ replaces FACING from the
        // placer and keeps the other two.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(HALF, DoubleBlockHalf.LOWER)
                .m_61124_(OPEN, false));
    }

    // Check if player can harvest this block (only with Dragon's Proof Pickaxe)
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        // Creative players can always break it
        if (player.m_7500_()) {
            // Creative players pass before the held item is looked at, so the owner check never
            // applies to them.
            return true;
        }
        
        // Only the main hand counts here, the same item that m_5880_ and m_5707_ check.
        ItemStack heldItem = player.m_21205_();
        if (heldItem.m_41720_() == FentaRioModItems.DRAGON_PROOF_PICKAXE.get()) {
            // Check owner for Dragon's Proof Pickaxe
            BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.UPPER ? pos.m_7495_() : pos;
            BlockEntity blockEntity = level.m_7702_(lowerPos);
            if (blockEntity instanceof DragonProofHumanCageEntity) {
                return ((DragonProofHumanCageEntity) blockEntity).isOwner(player);
            }
            // With the pickaxe but no cage entity found, harvesting is allowed rather than
            // refused.
            return true;
        }
        
        // Only players with Dragon's Proof Pickaxe can harvest
        return false;
    }
    
    /**
     * Break speed follows the same gates as canHarvestBlock; a return of 0 means mining never
     * progresses, so a survival player without the pickaxe, or a non-owner with it, can hit the
     * block without ever breaking it.
     */
    @Override
    public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        // Creative players can always break blocks instantly
        if (player.m_7500_()) {
            return super.m_5880_(state, player, level, pos);
        }
        
        ItemStack heldItem = player.m_21205_();
        if (heldItem.m_41720_() == FentaRioModItems.DRAGON_PROOF_PICKAXE.get()) {
            // Check owner for Dragon's Proof Pickaxe
            BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.UPPER ? pos.m_7495_() : pos;
            BlockEntity blockEntity = level.m_7702_(lowerPos);
            // A missing entity falls through to the normal rate, matching canHarvestBlock's true
            // in that case.
            if (blockEntity instanceof DragonProofHumanCageEntity) {
                if (!((DragonProofHumanCageEntity) blockEntity).isOwner(player)) {
                    return 0; // Can't break if not owner (survival players)
                }
            }
            return super.m_5880_(state, player, level, pos);
        }
        // Can't break blocks at all without Dragon's Proof Pickaxe in survival
        return 0.0F;
    }
    
    /**
     * Both halves go through this loot path, so the item is tied to the lower half; when the upper
     * half is broken in survival, m_5707_ produces the lower half's drops itself, so the cage
     * still drops once.
     */
    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        // Only drop from the lower half so the cage drops once
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            return Collections.singletonList(new ItemStack(this, 1));
        }
        return Collections.emptyList();
    }
    
    /**
     * Picks one of four fixed shapes by OPEN and HALF, then turns it to FACING; for example an
     * open upper half facing EAST is OPEN_SHAPE_UPPER run through the EAST branch of rotateShape.
     */
    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        boolean isOpen = state.m_61143_(OPEN);
        boolean isLower = state.m_61143_(HALF) == DoubleBlockHalf.LOWER;
        
        VoxelShape baseShape;
        if (isOpen) {
            baseShape = isLower ? OPEN_SHAPE_LOWER : OPEN_SHAPE_UPPER;
        } else {
            baseShape = isLower ? CLOSED_SHAPE_LOWER : CLOSED_SHAPE_UPPER;
        }
        
        // Rotate shape based on facing direction
        Direction facing = state.m_61143_(FACING);
        return rotateShape(baseShape, facing);
    }
    
    /**
     * Collision uses the same bars as the outline, so the open gap and the closed back are
     * passable or solid exactly where they are drawn.
     */
    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return m_5940_(state, world, pos, context);
    }
    
    /**
     * Rebuilds the shape box by box from its unit coordinates; boxes are authored for SOUTH, and
     * each other direction remaps x and z around the block centre while y is kept.
     */
    private VoxelShape rotateShape(VoxelShape shape, Direction facing) {
        // A lambda can only capture effectively final locals, so the growing union lives in slot 1
        // of this array, starting from Shapes.m_83040_(), while slot 0 holds the source shape.
        VoxelShape[] buffer = new VoxelShape[] { shape, Shapes.m_83040_() };
        
        // Rotate based on facing direction
        switch (facing) {
            case NORTH:
                // Rotate 180 degrees
                buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                    // 180 degrees mirrors both axes: left bars at x 0 to 0.125 become x 0.875 to
                    // 1, and the front bars at z 0 to 0.125 move to z 0.875 to 1.
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxX, minY, 1 - maxZ, 1 - minX, maxY, 1 - minZ));
                });
                return buffer[1];
            case EAST:
                // Rotate 90 degrees
                buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                    // New x is old z and new z is 1 minus old x: the front bars at z 0 to 0.125, x
                    // 0.125 to 0.875, become x 0 to 0.125, z 0.125 to 0.875.
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(minZ, minY, 1 - maxX, maxZ, maxY, 1 - minX));
                });
                return buffer[1];
            case SOUTH:
                // No rotation needed (default)
                return shape;
            case WEST:
                // Rotate 270 degrees
                buffer[0].m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
                    // The inverse turn of EAST: new x is 1 minus old z and new z is old x, so the
                    // front bars at z 0 to 0.125 land at x 0.875 to 1.
                    buffer[1] = Shapes.m_83110_(buffer[1], Shapes.m_83048_(1 - maxZ, minY, minX, 1 - minZ, maxY, maxX));
                });
                return buffer[1];
        }
        // Reached only for directions outside the four cases above, which the horizontal FACING
        // property does not hold.
        return shape;
    }

    /**
     * Returning null refuses the placement. It succeeds only when y is below m_151558_() minus 1,
     * leaving room for the upper half, and the block above accepts being replaced; FACING is set
     * opposite to the placer's horizontal direction.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos blockpos = context.m_8083_();
        Level level = context.m_43725_();
        return blockpos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(blockpos.m_7494_()).m_60629_(context) ? this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(HALF, DoubleBlockHalf.LOWER)
                .m_61124_(OPEN, false) : null;
    }

    /**
     * Runs after the lower half is placed: it writes the upper half with the same FACING and OPEN,
     * then on the server only gives the new entity its cage UUID and, if a player placed it, that
     * player as owner; a non-player placer gets no setOwner call.
     */
    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof DragonProofHumanCageEntity) {
                ((DragonProofHumanCageEntity) blockEntity).generateUUID();
                if (placer instanceof Player) {
                    ((DragonProofHumanCageEntity) blockEntity).setOwner((Player) placer);
                }
            }
        }
    }

    /**
     * Runs before either half is removed. In survival on the server it stops without the pickaxe
     * or for a non-owner, returning before the partner half is cleared and before the super call;
     * otherwise it drops any installed key, then clears the partner half.
     */
    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            // Get the block entity to check ownership
            BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.UPPER ? pos.m_7495_() : pos;
            BlockEntity blockEntity = level.m_7702_(lowerPos);
            if (blockEntity instanceof DragonProofHumanCageEntity) {
                DragonProofHumanCageEntity cage = (DragonProofHumanCageEntity) blockEntity;
                
                ItemStack heldItem = player.m_21205_();
                if (!player.m_7500_()) {
                    if (heldItem.m_41720_() != FentaRioModItems.DRAGON_PROOF_PICKAXE.get()) {
                        player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_human_cage.needs_pickaxe"), true);
                        return;
                    }
                    
                    if (!cage.isOwner(player)) {
                        player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_human_cage.not_owner"), true);
                        return;
                    }
                }
                
                // An installed key drops with the cage
                if (!cage.getStoredKey().m_41619_()) {
                    // Dropped at the lower position whichever half was hit.
                    Block.m_49840_(level, lowerPos, cage.getStoredKey());
                }
            }
            
            // The partner is cleared only if it is still this block with the opposite HALF, so an
            // unrelated neighbour is left alone.
            if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                BlockPos upperPos = pos.m_7494_();
                BlockState upperState = level.m_8055_(upperPos);
                if (upperState.m_60734_() == this && upperState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
                    level.m_7731_(upperPos, Blocks.f_50016_.m_49966_(), 35);
                    level.m_5898_(player, 2001, upperPos, Block.m_49956_(upperState));
                }
            } else {
                BlockPos lower = pos.m_7495_();
                BlockState lowerState = level.m_8055_(lower);
                if (lowerState.m_60734_() == this && lowerState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                    // The lower half owns the loot and the block entity, so when the upper half is
                    // broken its drops are produced here with the lower entity and the breaker's
                    // main-hand item; creative players get none.
                    if (!player.m_7500_()) Block.m_49881_(lowerState, level, lower, level.m_7702_(lower), player, player.m_21205_());
                    level.m_7731_(lower, Blocks.f_50016_.m_49966_(), 35);
                    level.m_5898_(player, 2001, lower, Block.m_49956_(lowerState));
                }
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    /**
     * The client only reports success; all logic runs on the server. Branch order matters: a key
     * item is handled by the first two branches and never reaches open/close, and the empty-hand
     * branches split on sneaking so removal and toggling cannot both fire.
     */
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, 
                                     Player player, InteractionHand hand, BlockHitResult hit) {
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }
        
        // Get the block entity
        BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.UPPER ? pos.m_7495_() : pos;
        // The entity is read from the lower half, so clicking either half acts on the same cage.
        BlockEntity blockEntity = level.m_7702_(lowerPos);
        
        if (!(blockEntity instanceof DragonProofHumanCageEntity)) {
            return InteractionResult.FAIL;
        }

        DragonProofHumanCageEntity cage = (DragonProofHumanCageEntity) blockEntity;
        // Unlike breaking, this reads the hand that was used, so a key in the off hand works too.
        ItemStack heldItem = player.m_21120_(hand);
        
        // Handle key insertion/interaction
        boolean isKeyItem = heldItem.m_41720_() == FentaRioModItems.STEEL_KEY.get() ||
                           heldItem.m_41720_() == FentaRioModItems.GOLD_KEY.get();
        
        // A key is accepted when it carries neither a non-empty ChestUUID nor a non-empty
        // CageUUID, or when its CageUUID equals this cage's; a key linked to a chest or another
        // cage is refused. For example a stack of three blank steel keys leaves two blank keys in
        // hand and one keyed copy inside the cage.
        if (isKeyItem && !cage.hasKey()) {
            // Check if it's a blank key or a keyed key
            CompoundTag keyTag = heldItem.m_41783_();
            boolean hasChestUUID = keyTag != null && keyTag.m_128441_("ChestUUID") && !keyTag.m_128461_("ChestUUID").isEmpty();
            boolean hasCageUUID = keyTag != null && keyTag.m_128441_("CageUUID") && !keyTag.m_128461_("CageUUID").isEmpty();
            boolean isBlankKey = !hasChestUUID && !hasCageUUID;
            // keyTag is non-null whenever hasCageUUID is true, so the second read cannot throw.
            boolean isCorrectKey = hasCageUUID && keyTag.m_128461_("CageUUID").equals(cage.getCageUUID());
            
            if (isBlankKey || isCorrectKey) {
                cage.setHasKey(true);
                cage.setLocked(false); // Start unlocked after key insertion
                
                // Store the key and create linked key
                ItemStack storedKey = heldItem.m_41777_();
                // The copy is cut to one so a whole stack is not stored, and CageUUID is written
                // into this copy only.
                storedKey.m_41764_(1);
                CompoundTag newTag = storedKey.m_41784_();
                newTag.m_128359_("CageUUID", cage.getCageUUID());
                cage.setStoredKey(storedKey);
                
                // Remove the key from player
                heldItem.m_41774_(1);
                
                level.m_5594_(null, lowerPos, SoundEvents.f_12056_, SoundSource.BLOCKS, 1.0f, 1.2f);
                player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_human_cage.key_installed"), true);
                return InteractionResult.CONSUME;
            } else {
                // Wrong key
                level.m_5594_(null, lowerPos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0f, 0.8f);
                player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_human_cage.wrong_key"), true);
                return InteractionResult.FAIL;
            }
        }
        
        // If key is installed, the matching key toggles the lock
        if (isKeyItem && cage.hasKey()) {
            // Only a held key whose CageUUID matches may toggle the lock; a blank key has no
            // CageUUID and counts as wrong here.
            CompoundTag keyTag = heldItem.m_41783_();
            if (keyTag != null && keyTag.m_128441_("CageUUID") && 
                keyTag.m_128461_("CageUUID").equals(cage.getCageUUID())) {
                
                if (cage.isLocked()) {
                    // Unlock the cage
                    cage.setLocked(false);
                    level.m_5594_(null, lowerPos, SoundEvents.f_12056_, SoundSource.BLOCKS, 1.0f, 1.0f);
                    player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_human_cage.unlocked"), true);
                } else {
                    // Check if cage is open before locking
                    if (cage.isOpen()) {
                        // Can't lock if open
                        player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_human_cage.close_first"), true);
                        // Locking is refused while open and opening requires an unlocked cage, so
                        // in this class a cage is only locked while closed, which keeps the ticker
                        // restraining players.
                        return InteractionResult.FAIL;
                    }
                    
                    // Lock the cage
                    cage.setLocked(true);
                    level.m_5594_(null, lowerPos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0f, 1.0f);
                    player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_human_cage.locked"), true);
                }
                return InteractionResult.CONSUME;
            } else {
                // Wrong key
                level.m_5594_(null, lowerPos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0f, 0.8f);
                player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_human_cage.wrong_key"), true);
                return InteractionResult.FAIL;
            }
        }
        
        // Handle key removal (hold Shift with empty hand when key is installed and unlocked)
        if (heldItem.m_41619_() && player.m_6144_() && cage.hasKey() && !cage.isLocked()) {
            ItemStack storedKey = cage.getStoredKey();
            if (!storedKey.m_41619_()) {
                cage.setHasKey(false);
                cage.setStoredKey(ItemStack.f_41583_);
                // If m_36356_ reports no room, m_36176_ drops the key at the player so it is not
                // lost.
                if (!player.m_36356_(storedKey)) {
                    player.m_36176_(storedKey, false);
                }
                level.m_5594_(null, lowerPos, SoundEvents.f_12019_, SoundSource.BLOCKS, 1.0f, 1.0f);
                player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_human_cage.key_removed"), true);
                return InteractionResult.CONSUME;
            }
        }

        // Handle open/close (empty hand without shift when key is installed and unlocked)
        if (heldItem.m_41619_() && !player.m_6144_() && cage.hasKey() && !cage.isLocked()) {
            // Flips the entity flag and writes the same value into OPEN on both halves; the entity
            // flag drives the ticker and the property drives the shapes, so updating only one
            // would let them disagree.
            boolean newOpenState = !cage.isOpen();
            cage.setOpen(newOpenState);
            
            // Update block state for animation
            BlockState lowerState = level.m_8055_(lowerPos);
            level.m_7731_(lowerPos, lowerState.m_61124_(OPEN, newOpenState), 3);
            
            // Also update upper half
            BlockPos upperPos = lowerPos.m_7494_();
            BlockState upperState = level.m_8055_(upperPos);
            // Checked so a missing upper half is not overwritten with this block.
            if (upperState.m_60734_() == this) {
                level.m_7731_(upperPos, upperState.m_61124_(OPEN, newOpenState), 3);
            }
            
            level.m_5594_(null, lowerPos, SoundEvents.f_12056_, SoundSource.BLOCKS, 1.0f, newOpenState ? 1.2f : 0.8f);
            
            String message = newOpenState ? "block.rise_of_the_pkg_islands.dragon_proof_human_cage.opened" : "block.rise_of_the_pkg_islands.dragon_proof_human_cage.closed";
            player.m_5661_(new TranslatableComponent(message), true);
            return InteractionResult.CONSUME;
        }
        
        // If cage is locked and player tries to open without key
        if (cage.isLocked()) {
            level.m_5594_(null, lowerPos, SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0f, 0.8f);
            player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_human_cage.is_locked"), true);
            return InteractionResult.FAIL;
        }
        
        // If no key is installed yet
        if (!cage.hasKey()) {
            player.m_5661_(new TranslatableComponent("block.rise_of_the_pkg_islands.dragon_proof_human_cage.needs_key"), true);
            return InteractionResult.FAIL;
        }

        // Left for a non-key item held while a key is installed and the cage unlocked, so the
        // item's own use can run.
        return InteractionResult.PASS;
    }

    // Server-side ticking to restrict trapped players when closed
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // No ticker on the client. Only the lower half has an entity, so pos here is always the
        // lower position; the check reads the entity's open flag, not the OPEN property.
        return level.f_46443_ ? null : (lvl, pos, st, be) -> {
            if (be instanceof DragonProofHumanCageEntity) {
                DragonProofHumanCageEntity cage = (DragonProofHumanCageEntity) be;
                if (!cage.isOpen()) {
                    // Cage is closed, restrict players inside
                    restrictTrappedPlayers(lvl, pos, st);
                }
            }
        };
    }
    
    /**
     * Runs every server tick while closed. The search box covers the interior inside the bars,
     * 0.125 to 0.875 on x and z, from the base of the lower half up 2.25 blocks; players for whom
     * m_5833_ or the creative check m_7500_ holds are skipped.
     */
    private void restrictTrappedPlayers(Level level, BlockPos pos, BlockState state) {
        // Get the bounds of the dragon cage
        BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.UPPER ? 
            pos.m_7495_() : pos;
        
        // Create bounding box for the cage interior
        AABB cageArea = new AABB(
            lowerPos.m_123341_() + 0.125, lowerPos.m_123342_(), lowerPos.m_123343_() + 0.125,
            lowerPos.m_123341_() + 0.875, lowerPos.m_123342_() + 2.25, lowerPos.m_123343_() + 0.875
        );
        
        // Find all players inside the cage
        List<Player> trappedPlayers = level.m_6443_(Player.class, cageArea, 
            player1 -> !player1.m_5833_() && !player1.m_7500_());
        
        // Each caught player loses all horizontal speed and keeps a tenth of vertical speed, which
        // is then zeroed if still upward, so falling continues but jumping does not.
        for (Player player : trappedPlayers) {
            // Stop horizontal movement and dampen vertical velocity
            player.m_20334_(0, player.m_20184_().f_82480_ * 0.1, 0);
            
            // Remove upward velocity to prevent jumping out
            if (player.m_20184_().f_82480_ > 0) {
                player.m_20334_(player.m_20184_().f_82479_, 0, player.m_20184_().f_82481_);
            }
            
            // Calculate cage bounds for teleportation
            double minX = lowerPos.m_123341_() + 0.2;
            double maxX = lowerPos.m_123341_() + 0.8;
            double minZ = lowerPos.m_123343_() + 0.2;
            double maxZ = lowerPos.m_123343_() + 0.8;
            
            // If player is outside the horizontal bounds, push them back
            double newX = Math.max(minX, Math.min(maxX, player.m_20185_()));
            double newZ = Math.max(minZ, Math.min(maxZ, player.m_20189_()));
            
            // Teleport player back inside if they're outside horizontal bounds
            if (player.m_20185_() != newX || player.m_20189_() != newZ) {
                // Only x and z change; the player's current y is kept.
                player.m_6021_(newX, player.m_20186_(), newZ);
            }
        }
    }

    /**
     * Rotation only turns FACING; HALF and OPEN are unaffected.
     */
    @Override
    public BlockState m_6843_(BlockState state, Rotation rot) {
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // Mirroring is done as the rotation that maps the current FACING to its mirrored value.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property set through m_61124_ in this class must be registered here, or those
        // calls fail.
        builder.m_61104_(FACING, HALF, OPEN);
    }
    
    @Override
    public RenderShape m_7514_(BlockState state) {
        // Drawing is left to the block entity's renderer rather than a static block model.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
    
    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // Client-only, so it must be called from client setup; the predicate accepts just the one
        // type returned by RenderType.m_110463_().
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.DRAGON_PROOF_HUMAN_CAGE.get(), 
            renderType -> renderType == RenderType.m_110463_());
    }

    /**
     * Returns null for the upper half, which is why every entity lookup in this class first moves
     * to the lower position.
     */
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the lower part contains the block entity
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? 
            FentaRioModBlockEntities.DRAGON_PROOF_HUMAN_CAGE.get().m_155264_(pos, state) : null;
    }
}
