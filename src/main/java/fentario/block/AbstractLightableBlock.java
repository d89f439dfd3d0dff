/*
 * Block-entity base class for blocks with a boolean LIT state that players can switch on and off.
 * Using the item tested against Items.f_42409_ on an unlit block sets LIT. A potion holding
 * Potions.f_43599_, held or thrown, clears LIT, and so does any ShovelItem; all three go through
 * the shared extinguish helper. The per-state function passed in the constructor yields 15 when
 * lit and 0 when not, so subclasses only add their own properties on top of LIT.
 */
package fentario.block;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.alchemy.PotionUtils;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

public abstract class AbstractLightableBlock extends BaseEntityBlock {

    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

    protected AbstractLightableBlock(Properties properties) {
        // The lambda is applied to the caller's properties before they reach the superclass: a
        // state with LIT true maps to 15, any other maps to 0.
        super(properties.m_60953_(state -> state.m_61143_(LIT) ? 15 : 0));
        // The default starts unlit. A subclass that resets the default must set LIT again, as
        // AlphaThootlessTorch does.
        m_49959_(this.f_49792_.m_61090_().m_61124_(LIT, false));
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack itemstack = player.m_21120_(hand);
        // Lighting branch, taken only on an unlit block. The last sound argument is nextFloat() in
        // [0,1) times 0.4 plus 0.8, giving 0.8 up to just under 1.2.
        if (!state.m_61143_(LIT) && itemstack.m_150930_(Items.f_42409_)) {
            world.m_5594_(player, pos, SoundEvents.f_11942_, SoundSource.BLOCKS, 1.0F, world.m_5822_().nextFloat() * 0.4F + 0.8F);
            // Flag 11 is used both here and in extinguish, so lighting and extinguishing write the
            // state the same way.
            world.m_7731_(pos, state.m_61124_(LIT, true), 11);
            // Applies an amount of 1 to the held stack, with a callback that receives the player
            // and acts on the same hand.
            itemstack.m_41622_(1, player, (p) -> {
                p.m_21190_(hand);
            });
            // Returns SUCCESS on both sides, unlike the later branches, which derive their result
            // from f_46443_.
            return InteractionResult.SUCCESS;
        } else if (state.m_61143_(LIT) && itemstack.m_150930_(Items.f_42589_) && PotionUtils.m_43579_(itemstack) == Potions.f_43599_) {
            // The state change and inventory swap run only when f_46443_ is false, while the
            // returned result still comes from that same flag.
            if (!world.f_46443_) {
                extinguish( world, pos, state );
                // When the player's f_35937_ flag is false, the held stack is replaced by a new
                // Items.f_42590_ stack and a stat for the used item is recorded. Otherwise the
                // held stack is left as is.
                if (!player.m_150110_().f_35937_) {
                    player.m_21008_(hand, new ItemStack(Items.f_42590_));
                    player.m_36246_(Stats.f_12982_.m_12902_(itemstack.m_41720_()));
                }
            }
            return InteractionResult.m_19078_(world.f_46443_);
        } else if (state.m_61143_(LIT) && itemstack.m_41720_() instanceof ShovelItem) {
            if (!world.f_46443_) {
                extinguish( world, pos, state );
                itemstack.m_41622_(1, player, (p) -> {
                    p.m_21190_(hand);
                });
            }
            return InteractionResult.m_19078_(world.f_46443_);
        }
        // Every other item and state combination defers to the superclass.
        return super.m_6227_(state, world, pos, player, hand, hit);
    }

    @Override
    public void m_5581_(Level world, BlockState state, BlockHitResult hit, Projectile projectile) {
        BlockPos pos = hit.m_82425_();
        // Only a ThrownPotion whose potion equals Potions.f_43599_ clears a lit block, and only
        // when f_46443_ is false. The superclass call below runs in every case.
        if (!world.f_46443_ && state.m_61143_(LIT) && projectile instanceof ThrownPotion && PotionUtils.m_43579_(((ThrownPotion)projectile).m_7846_()) == Potions.f_43599_) {
            extinguish( world, pos, state );
        }
        super.m_5581_(world, state, hit, projectile);
    }

    /**
     * Clears LIT, plays a sound with no player argument, then emits 10 particles.
     */
    private void extinguish(Level world, BlockPos pos, BlockState state) {
        world.m_7731_(pos, state.m_61124_(LIT, false), 11);
        world.m_5594_((Player)null, pos, SoundEvents.f_11914_, SoundSource.BLOCKS, 1.0F, 1.0F);
        Random random = world.m_5822_();
        // Each particle sits at y + 0.5 and at 0.5 + nextDouble()*0.4 - 0.2 in x and z. That gives
        // 0.3 up to just under 0.7 across the block.
        for (int i = 0; i < 10; ++i) {
            // A ServerLevel gets the server-side call with a count argument of 0. Any other Level
            // gets the direct call. Both pass 0.0, 0.005, 0.0 after the position.
            if (world instanceof ServerLevel) {
                ((ServerLevel)world).m_8767_(ParticleTypes.f_123762_, pos.m_123341_() + 0.5D + random.nextDouble() * 0.4D - 0.2D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D + random.nextDouble() * 0.4D - 0.2D, 0, 0.0D, 0.005D, 0.0D, 1.0D);
            } else {
                world.m_7106_(ParticleTypes.f_123762_, pos.m_123341_() + 0.5D + random.nextDouble() * 0.4D - 0.2D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D + random.nextDouble() * 0.4D - 0.2D, 0.0D, 0.005D, 0.0D);
            }
        }
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Registers LIT. Subclasses must call super here before adding their own properties, or
        // their states lack LIT.
        builder.m_61104_(LIT);
    }

    /**
     * Reports ENTITYBLOCK_ANIMATED, so the block's appearance comes from its block entity rather
     * than a static model.
     */
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }
}
