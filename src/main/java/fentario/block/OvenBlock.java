/*
 * Implements an oven block whose state tracks FACING, a LIT flag and a STICKS count from 0 to 5,
 * while its contents live in an OvenBlockEntity. While the oven is unlit, players load
 * Items.f_42398_ through addStick and then light it with Items.f_42409_ once canIgnite allows.
 * Once it is lit they feed cookable items, unless a MORTAR block sits above; in that case a click
 * hands back slots 16-19 instead. While LIT, the server tick method drives
 * OvenBlockEntity.serverTick and hurts players in the block's space, and the client method adds
 * flames, smoke and a fire sound.
 */
package fentario.block;

import java.util.List;
import java.util.Random;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Material;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import fentario.block.entity.OvenBlockEntity;
import fentario.init.FentaRioModBlockEntities;
import fentario.init.FentaRioModBlocks;

public class OvenBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    /**
     * LIT controls the light level, tick damage, particles and which clicks are accepted.
     */
    public static final BooleanProperty LIT = BooleanProperty.m_61465_("lit");
    /**
     * The property itself bounds STICKS to 0..5, and ignition resets it to 0.
     */
    public static final IntegerProperty STICKS = IntegerProperty.m_61631_("sticks", 0, 5);

    /**
     * This is one full 0..16 box, returned for every state regardless of FACING.
     */
    protected static final VoxelShape SHAPE = Block.m_49796_(0, 0, 0, 16, 16, 16);

    public OvenBlock() {
        // The light level follows the state: 10 while LIT and 0 otherwise, so toggling LIT with
        // m_7731_ is enough to change it.
        super(BlockBehaviour.Properties.m_60939_(Material.f_76320_)
                .m_60918_(SoundType.f_56736_)
                .m_60978_(2f)
                .m_60955_()
                .m_60953_(state -> state.m_61143_(LIT) ? 10 : 0));
        // The oven starts unlit, with no sticks, facing NORTH; m_5573_ sets LIT and STICKS again
        // explicitly.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(LIT, false)
                .m_61124_(STICKS, 0));
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean moving) {
        // The first m_186460_ call is made only when f_46443_ is false. m_7458_ repeats the same
        // call on each pass while LIT, and an unlit pass does not.
        if (!level.f_46443_) {
            level.m_186460_(pos, this, 1);
        }
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean moving) {
        // Neighbour updates have no effect on the oven
    }

    @Override
    public void m_7458_(BlockState state, ServerLevel level, BlockPos pos, Random random) {
        if (state.m_61143_(LIT)) {
            level.m_186460_(pos, this, 1);
            // The lookup is typed to OVEN, so serverTick runs only when the entity at pos has that
            // type.
            level.m_141902_(pos, FentaRioModBlockEntities.OVEN.get()).ifPresent(entity -> {
                OvenBlockEntity.serverTick(level, pos, state, entity);
            });
            // Check for players inside and apply damage
            if (!level.f_46443_) {
                // The search box is the block's cube grown by 0.05 and then narrowed by height.
                // With pos y 64, a player at y 64.0 up to 65.99 takes 1.0 damage on each pass, but
                // one at 66.0 does not.
                List<Player> playersInside = level.m_45976_(Player.class, new AABB(pos).m_82400_(0.05D));
                for (Player player : playersInside) {
                    if (player.m_20186_() >= pos.m_123342_() && player.m_20186_() < pos.m_123342_() + 2) {
                        player.m_6469_(DamageSource.f_19309_, 1.0F);
                    }
                }
            }
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be listed here because the constructor, m_5573_ and m_6227_
        // set each of them.
        builder.m_61104_(FACING, LIT, STICKS);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // LIT and STICKS are reset explicitly, so a placed oven is always unlit with zero sticks
        // whatever the default state holds.
        return this.m_49966_()
                .m_61124_(FACING, context.m_8125_().m_122424_())
                .m_61124_(LIT, false)
                .m_61124_(STICKS, 0);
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
    public RenderShape m_7514_(BlockState state) {
        // Unlike the statues, the oven uses RenderShape.MODEL rather than ENTITYBLOCK_ANIMATED.
        return RenderShape.MODEL;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return FentaRioModBlockEntities.OVEN.get().m_155264_(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack heldItem = player.m_21120_(hand);
        BlockEntity blockEntity = level.m_7702_(pos);
        // Without an OvenBlockEntity at pos, nothing else runs and PASS is returned.
        if (!(blockEntity instanceof OvenBlockEntity oven)) {
            return InteractionResult.PASS;
        }

        // This is computed once, before any branch: it blocks food insertion and enables the
        // extraction loop.
        boolean hasMortarAbove = level.m_8055_(pos.m_7494_()).m_60734_() == FentaRioModBlocks.MORTAR.get();

        if (!level.f_46443_) {
            // Stick insertion
            if (heldItem.m_41720_() == Items.f_42398_ && !state.m_61143_(LIT)) {
                // If addStick returns false, the else-if chain has already chosen this branch, so
                // ignition and food are skipped and control falls through to extraction and
                // CONSUME.
                if (oven.addStick()) {
                    heldItem.m_41774_(1);
                    level.m_5594_(null, pos, SoundEvents.f_12635_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    return InteractionResult.SUCCESS;
                }
            }
            // Ignite with flint and steel if valid
            else if (heldItem.m_41720_() == Items.f_42409_ && !state.m_61143_(LIT) && oven.canIgnite()) {
                // The state is switched to LIT with STICKS cleared before the item is damaged, the
                // sound plays and oven.ignite() runs.
                level.m_7731_(pos, state.m_61124_(LIT, true).m_61124_(STICKS, 0), 3);
                heldItem.m_41622_(1, player, p -> p.m_21190_(hand));
                level.m_5594_(null, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, 1.0F);
                oven.ignite();
                // Damage the player if they are inside the oven space
                if (level.m_45976_(Player.class, new AABB(pos).m_82400_(0.05D)).contains(player) &&
                        player.m_20186_() >= pos.m_123342_() && player.m_20186_() < pos.m_123342_() + 2) {
                    player.m_6469_(DamageSource.f_19309_, 1.0F);
                }
                return InteractionResult.SUCCESS;
            }
            // Food insertion
            else if (oven.canCook(heldItem) && state.m_61143_(LIT) && !hasMortarAbove) {
                if (oven.addFood(heldItem)) {
                    heldItem.m_41774_(1);
                    level.m_5594_(null, pos, SoundEvents.f_12019_, SoundSource.BLOCKS, 0.5F, 1.0F);
                    return InteractionResult.SUCCESS;
                }
            }
        }

        // Mortar extraction
        if (hasMortarAbove && !level.f_46443_) {
            // Drop cookable items from slots 16-19 above the oven
            for (int i = 16; i < 20; i++) {
                // Each non-empty stack that canCook accepts is spawned as a copy at the block
                // centre, one unit up, and only then is its slot emptied.
                ItemStack stack = oven.getInventory().getStackInSlot(i);
                if (!stack.m_41619_() && oven.canCook(stack)) {
                    Containers.m_18992_(level, pos.m_123341_() + 0.5, pos.m_123342_() + 1.0, pos.m_123343_() + 0.5, stack.m_41777_());
                    oven.getInventory().setStackInSlot(i, ItemStack.f_41583_);
                    // m_6596_ and m_7260_ with the unchanged state run once for each cleared slot,
                    // not once per loop.
                    oven.m_6596_();
                    level.m_7260_(pos, state, state, 3);
                }
            }
        }

        // Every path that reaches this line returns CONSUME, including client-side calls, failed
        // insertions and extraction.
        return InteractionResult.CONSUME;
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerRenderLayer() {
        ItemBlockRenderTypes.setRenderLayer(FentaRioModBlocks.OVEN.get(), renderType -> renderType == RenderType.m_110463_());
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Items drop only when the block itself changes. State-only updates, such as the LIT and
        // STICKS change in m_6227_, keep the same block, so they skip both dropItems and the super
        // call.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof OvenBlockEntity oven) {
                oven.dropItems();
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public void m_7100_(BlockState state, Level level, BlockPos pos, Random random) {
        if (state.m_61143_(LIT)) {
            // Flame particles at the bottom, staying within dome, covering 95% of the time
            int tick = (int)(level.m_46467_() % 100);
            if (tick < 95) { // 0-94 for 95% of 100 ticks
                for (int i = 0; i < random.nextInt(2) + 2; i++) {
                    // The x offset lies in 0..0.4 and the z offset in -0.2..0.2, so flames land at
                    // x 0.5..0.9 and z 0.3..0.7 within the block.
                    double xOffset = random.nextDouble() * 0.4 - 0.0;
                    double zOffset = random.nextDouble() * 0.4 - 0.2; // Centered
                    level.m_7106_(ParticleTypes.f_123744_,
                            pos.m_123341_() + 0.5 + xOffset,
                            pos.m_123342_() + 0.3, // Lower within dome
                            pos.m_123343_() + 0.5 + zOffset,
                            0.0, 0.04, 0.0); // Slow upward drift
                }
            }


            // Smoke particles, staying within dome, covering 75% of the time
            int smokeTick = (int)(level.m_46467_() % 60);
            if (smokeTick >= 15) { // 15-59 for 75% of 60 ticks
                level.m_7106_(ParticleTypes.f_123777_,
                        pos.m_123341_() + 0.5 + random.nextDouble() * 0.4 - 0.2, // Centered
                        pos.m_123342_() + 0.8, // Lower within dome
                        pos.m_123343_() + 0.5 + random.nextDouble() * 0.4 - 0.2, // Centered
                        0.0, 0.07, 0.0); // Slightly faster upward drift
            }

            // Fire sound with low volume
            level.m_7785_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    SoundEvents.f_11784_, SoundSource.BLOCKS, 0.25F, 1.0F, false);
        }
    }
}
