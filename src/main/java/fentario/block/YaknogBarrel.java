/*
 * Implements a directional barrel block whose block entity holds an inventory and runs crafting.
 * Placement, survival and neighbour updates all require the cell in front of the barrel, where its
 * spigot and base stick out, to be air; when that cell fills, the barrel breaks and its contents
 * drop. On the server the ticker hands each tick to YaknogBarrelEntity.tick. On the client, the
 * random display method reads the entity's crafting flag, slot 5 and its sound and particle
 * countdowns to play effects. Using the block opens the entity's menu on the server, and removing
 * the block spills the inventory into the world.
 */
package fentario.block;

import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.network.NetworkHooks;

import fentario.block.entity.YaknogBarrelEntity;
import fentario.init.FentaRioModBlocks;

public class YaknogBarrel extends Block implements EntityBlock {

    /**
     * Horizontal facing; it selects one of the four outline shapes and particle offsets, and it
     * names the neighbour cell that must stay air.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public YaknogBarrel() {
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_).m_60918_(SoundType.f_56736_).m_60913_(1.0f, 10f)
                .m_60955_()
                .m_60924_((bs, br, bp) -> false));
        // FACING starts at NORTH, so a valid default state exists before placement chooses the
        // real facing.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each barrel position gets its own entity, which owns the inventory and the crafting,
        // sound and particle state read further down.
        return new YaknogBarrelEntity(pos, state);
    }

    @Override
    public VoxelShape m_5909_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Returns the empty shape whatever the facing or context, while the outline in m_5940_ is
        // built per facing.
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // Boxes are in sixteenths of a block: the body 0,4,0 to 16,20,16 stands on 4-pixel legs
        // and rises 4 pixels above the cell. For NORTH the spigot spans z -3..3 and the base x
        // 4..12, z -8..0 reaches half a block into the northern neighbour, which is why that cell
        // must be air.
        VoxelShape shape;
        switch (state.m_61143_(FACING)) {
            case NORTH:
                shape = Shapes.m_83124_(m_49796_(7.5, 9.0, -3, 8.5, 10.0, 3),
                        new VoxelShape[]{
                                m_49796_(0, 4, 0, 16, 20, 16),
                                m_49796_(4, 0, -8, 12, 2, 0),

                                m_49796_(0, 0, 3, 3, 4, 5),
                                m_49796_(13, 0, 3, 16, 4, 5),

                                m_49796_(0, 0, 11, 3, 4, 13),
                                m_49796_(13, 0, 11, 16, 4, 13),

                                m_49796_(3, 3, 3, 13, 6, 5),
                                m_49796_(3, 3, 11, 13, 6, 13)});
                break;
            // SOUTH mirrors NORTH along z: the spigot (z 13..19) and base (z 16..24) overhang the
            // southern cell by 3 and 8 pixels.
            case SOUTH:
                shape = Shapes.m_83124_(m_49796_(7.5, 9.0, 13, 8.5, 10.0, 19),
                        new VoxelShape[]{
                                m_49796_(0, 4, 0, 16, 20, 16),
                                m_49796_(4, 0, 16, 12, 2, 24),

                                m_49796_(0, 0, 11, 3, 4, 13),
                                m_49796_(13, 0, 11, 16, 4, 13),

                                m_49796_(0, 0, 3, 3, 4, 5),
                                m_49796_(13, 0, 3, 16, 4, 5),

                                m_49796_(3, 3, 11, 13, 6, 13),
                                m_49796_(3, 3, 3, 13, 6, 5)});
                break;
            // EAST and WEST swap the axes: legs and rails run along x, and the spigot and base
            // overhang the cell on the facing side by 3 and 8 pixels.
            case EAST:
                shape = Shapes.m_83124_(m_49796_(15, 9, 7.5, 19, 10, 8.5),
                        new VoxelShape[]{
                                m_49796_(0, 4, 0, 16, 20, 16),
                                m_49796_(16, 0, 4, 24, 2, 12),
                                m_49796_(11, 0, 0, 13, 4, 3),
                                m_49796_(11, 0, 13, 13, 4, 16),
                                m_49796_(3, 0, 0, 5, 4, 3),
                                m_49796_(3, 0, 13, 5, 4, 16),

                                m_49796_(11, 3, 3, 13, 6, 13),
                                m_49796_(3, 3, 3, 5, 6, 13)});
                break;
            case WEST:
                shape = Shapes.m_83124_(m_49796_(-3, 9, 7.5, 1, 10, 8.5),
                        new VoxelShape[]{
                                m_49796_(0, 4, 0, 16, 20, 16),
                                m_49796_(-8, 0, 4, 0, 2, 12),
                                m_49796_(3, 0, 0, 5, 4, 3),
                                m_49796_(3, 0, 13, 5, 4, 16),
                                m_49796_(11, 0, 0, 13, 4, 3),
                                m_49796_(11, 0, 13, 13, 4, 16),

                                m_49796_(3, 3, 3, 5, 6, 13),
                                m_49796_(11, 3, 3, 13, 6, 13)});
                break;
            // Fallback uses the NORTH body, base and legs but leaves out the spigot box.
            default:
                shape = Shapes.m_83124_(m_49796_(0, 4, 0, 16, 20, 16),
                        new VoxelShape[]{

                                m_49796_(4, 0, -8, 12, 2, 0),

                                m_49796_(0, 0, 3, 3, 4, 5),
                                m_49796_(13, 0, 3, 16, 4, 5),

                                m_49796_(0, 0, 11, 3, 4, 13),
                                m_49796_(13, 0, 11, 16, 4, 13),

                                m_49796_(3, 3, 3, 13, 6, 5),
                                m_49796_(3, 3, 11, 13, 6, 13)});
                break;
        }
        return shape;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // No ticker is returned on the client level. On the server the lambda checks the entity's
        // type, because the generic parameter is not verified, and then delegates.
        return level.f_46443_ ? null
                : (level1, pos, state1, entity) -> {
            if (entity instanceof YaknogBarrelEntity yaknogBarrelEntity) {
                YaknogBarrelEntity.tick(level1, pos, state1, yaknogBarrelEntity);
            }
        };
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // FACING must be registered here, because the constructor's default state and every
        // placement set it.
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        // The barrel faces opposite the placer's horizontal direction, so the spigot points back
        // at the player. For example, a player looking north gets a barrel facing south, whose
        // front cell is one step toward +z.
        Direction facing = context.m_8125_().m_122424_();
        BlockPos frontPos = pos.m_142300_(facing);
        // Returning null refuses the placement when the front cell is not air.
        if (!context.m_43725_().m_8055_(frontPos).m_60795_())
            return null;
        else
            return this.m_49966_().m_61124_(FACING, facing);
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.m_61143_(FACING);
        BlockPos frontPos = pos.m_142300_(facing);
        // Survival uses the same rule as placement: the block in the facing direction must be air.
        return level.m_8055_(frontPos).m_60795_();
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        super.m_6861_(state, level, pos, block, fromPos, isMoving);
        // Only the server reacts to the change; the client waits for the resulting block update.
        if (!level.f_46443_) {
            Direction facing = state.m_61143_(FACING);
            BlockPos frontPos = pos.m_142300_(facing);

            // When the front cell fills, each non-empty stack drops, then the block is removed and
            // one barrel item drops, all at the cell centre (+0.5 on each axis).
            if (!level.m_8055_(frontPos).m_60795_()) {
                BlockEntity blockEntity = level.m_7702_(pos);
                if (blockEntity instanceof YaknogBarrelEntity yaknogBarrel) {
                    for (int i = 0; i < yaknogBarrel.getInventory().getSlots(); i++) {
                        ItemStack stack = yaknogBarrel.getInventory().getStackInSlot(i);
                        if (!stack.m_41619_()) {
                            Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
                        }
                    }
                }
                level.m_7471_(pos, false);
                Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, new ItemStack(this.m_5456_()));
            }
        }
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {
        super.m_6807_(state, level, pos, oldState, isMoving);
        if (!level.f_46443_) {
            Direction facing = state.m_61143_(FACING);
            BlockPos frontPos = pos.m_142300_(facing);
            // Applies the front-cell rule right after the state is set: if that cell is not air,
            // the barrel is destroyed at once with drops.
            if (!level.m_8055_(frontPos).m_60795_()) {
                level.m_46961_(pos, true);
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Contents spill only when the block itself changes, not when only its state changes (e.g.
        // a new facing). Each slot is emptied after its drop so the same stack cannot be dropped a
        // second time.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof YaknogBarrelEntity yaknogBarrel) {
                for (int i = 0; i < yaknogBarrel.getInventory().getSlots(); i++) {
                    ItemStack stack = yaknogBarrel.getInventory().getStackInSlot(i);
                    if (!stack.m_41619_()) {
                        Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack);
                        yaknogBarrel.getInventory().setStackInSlot(i, ItemStack.f_41583_);
                    }
                }
                // Neighbours that read this block's output signal are told to recheck, because the
                // inventory has just been emptied.
                level.m_46672_(pos, this);
            }
        }
        // super runs last so the block entity is still readable in the loop above.
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public boolean canHarvestBlock(BlockState state, BlockGetter level, BlockPos pos, Player player) {
        // Harvesting needs the player's selected item to be an AxeItem; any other item, or an
        // empty hand, fails.
        return player.m_150109_().m_36056_().m_41720_() instanceof AxeItem;
    }

    @Override
    public List<ItemStack> m_7381_(BlockState state, LootContext.Builder builder) {
        List<ItemStack> dropsOriginal = super.m_7381_(state, builder);
        // Falls back to exactly one barrel item when the inherited drops come back empty.
        if (!dropsOriginal.isEmpty())
            return dropsOriginal;
        return Collections.singletonList(new ItemStack(this, 1));
    }

    public BlockState m_6843_(BlockState state, Rotation rot) {
        // Rotates only the facing; every other property keeps its value.
        return state.m_61124_(FACING, rot.m_55954_(state.m_61143_(FACING)));
    }

    public BlockState m_6943_(BlockState state, Mirror mirrorIn) {
        // A mirror is applied as the rotation that the mirror maps the current facing to.
        return state.m_60717_(mirrorIn.m_54846_(state.m_61143_(FACING)));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!level.f_46443_) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof YaknogBarrelEntity) {
                // The position is written into the buffer so the client can find the same block
                // entity when it builds the menu; the cast assumes a server-side player, which
                // holds in this branch.
                NetworkHooks.openGui((ServerPlayer) player, (YaknogBarrelEntity) blockEntity, (Consumer<FriendlyByteBuf>) ((FriendlyByteBuf buffer) -> buffer.m_130064_(pos)));
                return InteractionResult.SUCCESS;
            }
        }
        // The client, and a position without a barrel entity, both return CONSUME.
        return InteractionResult.CONSUME;
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        // Client-only: the predicate lets the barrel block use exactly one render type.
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.YAKNOG_BARREL.get(),
                        (Predicate<RenderType>) (renderType -> renderType == RenderType.m_110463_()));
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void m_7100_(BlockState state, Level level, BlockPos pos, Random random) {
        BlockEntity blockEntity = level.m_7702_(pos);
        if (blockEntity instanceof YaknogBarrelEntity yaknogBarrelEntity) {

            Direction facing = state.m_61143_(FACING);
            // The 1.0 defaults are replaced in every branch of the switch below.
            double xOffset = 1.0, zOffset = 1.0;

            // The offsets put particles at the spigot's outer end. For NORTH the spigot spans x
            // 7.5..8.5 and z -3..3 pixels, about 0.47..0.53 and -0.19..0.19 blocks, so (0.55,
            // -0.2) at height 0.6 (spigot y 9..10, about 0.56..0.63) sits at its tip.
            switch (facing) {
                case NORTH -> {
                    xOffset = 0.55;
                    zOffset = -0.2;
                }
                case SOUTH -> {
                    xOffset = 0.55;
                    zOffset = 1.1;
                }
                case EAST -> {
                    xOffset = 1.25;
                    zOffset = 0.45;
                }
                case WEST -> {
                    xOffset = -0.1;
                    zOffset = 0.45;
                }
                default -> {
                    xOffset = 0.55;
                    zOffset = 0.45;
                }
            }

            if (yaknogBarrelEntity.isCrafting()) {
                // The sound plays once per crafting run: the entity's flag is set after playing
                // and cleared only when crafting stops, so the next run plays it again.
                if (!yaknogBarrelEntity.isSoundPlayed()) {
                    level.m_7785_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                            SoundEvents.f_11776_, SoundSource.BLOCKS, 0.3F, 1.0F, false);
                    yaknogBarrelEntity.setSoundPlayed(true);
                }

                // Game time modulo 5 limits smoke to calls that land on every fifth tick.
                if (level.m_46467_() % 5 == 0) {
                    level.m_7106_(ParticleTypes.f_123772_,
                            pos.m_123341_() + xOffset, pos.m_123342_() + 0.6, pos.m_123343_() + zOffset,
                            0.0, 0.0, 0.0);
                }
            } else {
                yaknogBarrelEntity.setSoundPlayed(false);
            }

            // A non-empty slot 5 drives the two countdowns. Every call with a positive sound count
            // decrements it, but the sound plays only on ticks divisible by 20, so a count of 40
            // lasts 40 calls, not 40 sounds.
            if (!yaknogBarrelEntity.getInventory().getStackInSlot(5).m_41619_()) {
                int soundDuration = yaknogBarrelEntity.getSoundDuration();
                int particleDuration = yaknogBarrelEntity.getParticleDuration();

                if (soundDuration > 0) {
                    if (level.m_46467_() % 20 == 0) {
                        level.m_7785_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, SoundEvents.f_12643_, SoundSource.BLOCKS, 0.5f, 1.2f, false);
                    }
                    yaknogBarrelEntity.setSoundDuration(soundDuration - 1);
                }
                if (particleDuration > 0) {
                    level.m_7106_(ParticleTypes.f_123772_, pos.m_123341_() + xOffset, pos.m_123342_() + 0.6, pos.m_123343_() + zOffset, 0.0, 0.0, 0.0);
                    // The second particle gets a downward velocity of -0.05 so it falls from the
                    // spigot, while the first has none.
                    level.m_7106_(ParticleTypes.f_175821_, pos.m_123341_() + xOffset, pos.m_123342_() + 0.6, pos.m_123343_() + zOffset, 0.0, -0.05, 0.0);
                    yaknogBarrelEntity.setParticleDuration(particleDuration - 1);
                }
            }
        }
    }
}
