/*
 * A bola that is held in use, then launches a BolaProjectileEntity when released, with GeckoLib
 * animation that follows the use state. m_7203_ calls m_6672_ with the hand. m_8105_ returns
 * 72000, and m_5551_ subtracts timeLeft from it to get a charge, which getPowerForTime turns into
 * the projectile's speed. On the client, the one controller's predicate asks
 * PlayerAnimationClientHandler whether the item is in use and loops either "normal_turn" or
 * "normal".
 */
package fentario.item;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.fml.loading.FMLEnvironment;

import fentario.client.PlayerAnimationClientHandler;
import fentario.entity.BolaProjectileEntity;
import fentario.init.FentaRioModEntities;
import fentario.item.renderer.weapon.ChainBolaRenderer;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class ChainBolaItem extends Item implements IAnimatable {
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public ChainBolaItem(Item.Properties props) {
        super(props);
    }

    @Override
    public void m_5551_(ItemStack itemstack, Level level, LivingEntity livingEntity, int timeLeft) {
        // Only a Player can throw; any other LivingEntity releasing the item changes nothing.
        if (livingEntity instanceof Player player) {
            // Example: released with timeLeft 71990, charge is 72000 - 71990 = 10.
            int charge = this.m_8105_(itemstack) - timeLeft;
            // A charge under 5 returns before any projectile, sound, stat or stack change.
            if (charge < 5) return;

            // Only the projectile is gated on f_46443_ being false; the sound, stat and stack
            // steps below run either way.
            if (!level.f_46443_) {
                BolaProjectileEntity bola = new BolaProjectileEntity(FentaRioModEntities.BOLA_PROJECTILE.get(), level, player);
                float power = getPowerForTime(charge);
                // getPowerForTime caps at 1.0F, so the speed argument power * 1.5F never exceeds
                // 1.5F.
                bola.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, power * 1.5F, 1.0F);
                level.m_7967_(bola);
            }

            // With r from nextFloat in [0, 1), pitch is 1 / (r * 0.4 + 1.2) + 0.5, between about
            // 1.125 and 1.333.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_11687_, SoundSource.PLAYERS, 1.0F, 1.0F / (level.m_5822_().nextFloat() * 0.4F + 1.2F) + 0.5F);
            player.m_36246_(Stats.f_12982_.m_12902_(this));

            if (!player.m_150110_().f_35937_) {
                itemstack.m_41774_(1);
            }
        }
    }

    /**
     * Maps charge onto [0, 1] with f = charge / 20 and (f*f + 2f) / 3. Example: charge 10 gives f
     * 0.5 and (0.25 + 1.0) / 3 ≈ 0.417; charge 20 gives exactly 1.0, and larger charges are
     * clamped to 1.0.
     */
    public static float getPowerForTime(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        if (f > 1.0F) f = 1.0F;
        return f;
    }

    @Override
    public int m_8105_(ItemStack stack) {
        return 72000;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.NONE;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        player.m_6672_(hand);
        // Returns m_19096_ on every call, so the projectile is only ever made in m_5551_.
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            private ChainBolaRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
                if (renderer == null) {
                    renderer = new ChainBolaRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimationData data) {
        AnimationController<?> controller = new AnimationController<>(this, "controller", 0, this::predicate);
        data.addAnimationController(controller);
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        AnimationController<?> controller = event.getController();

        boolean isUsing = false;
        // Outside Dist.CLIENT isUsing stays false and the "normal" branch is taken.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            isUsing = PlayerAnimationClientHandler.isPlayerUsingItem(this);
        }

        if (isUsing) {
            // setAnimation is skipped while "normal_turn" is already current, and called when
            // nothing or another animation is set.
            if (controller.getCurrentAnimation() == null || !controller.getCurrentAnimation().animationName.equals("normal_turn")) {
                controller.setAnimation(new AnimationBuilder().addAnimation("normal_turn", ILoopType.EDefaultLoopTypes.LOOP));
            }
            return PlayState.CONTINUE;
        }

        if (controller.getCurrentAnimation() == null || !controller.getCurrentAnimation().animationName.equals("normal")) {
            controller.setAnimation(new AnimationBuilder().addAnimation("normal", ILoopType.EDefaultLoopTypes.LOOP));
        }
        return PlayState.CONTINUE;
    }

    @Override
    public AnimationFactory getFactory() {
        return factory;
    }
}
