/*
 * A GeckoLib-animated ArrowItem that is held and then released to throw a ThrownBullhook entity.
 * m_7203_ starts the hold only when m_41519_(this) is false and m_41773_ sits at least two below
 * m_41776_. m_5551_ then spawns the entity, plays a sound, calls m_41774_(1) and registers this
 * item with 20 through m_41524_, which the next m_7203_ check reads. m_6394_ builds the same
 * entity type separately, with a value scaled by m_21212_. On the client, the animation predicate
 * turns a state from PlayerAnimationClientHandler into the spin, shield or idle loop.
 */
package fentario.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.IItemRenderProperties;
import net.minecraftforge.fml.loading.FMLEnvironment;

import fentario.FentaRioMod;
import fentario.client.PlayerAnimationClientHandler;
import fentario.entity.ThrownBullhook;
import fentario.init.FentaRioModEntities;
import fentario.init.FentaRioModTabs;
import fentario.item.renderer.weapon.BullhookItemRenderer;
import fentario.network.TameOrReleaseMessage;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class DragoBludvistBullhookItem extends ArrowItem implements IAnimatable {
    /**
     * One factory per item instance; getFactory hands it to GeckoLib, which keeps this item's
     * animation data there.
     */
    private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    public DragoBludvistBullhookItem() {
        super(new Item.Properties().m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL).m_41503_(500).m_41497_(Rarity.EPIC));
    }

    @Override
    public void initializeClient(Consumer<IItemRenderProperties> consumer) {
        consumer.accept(new IItemRenderProperties() {
            // Created on the first request and reused for every later call through this properties
            // object.
            private BullhookItemRenderer renderer = null;

            @Override
            public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
                if (renderer == null)
                    renderer = new BullhookItemRenderer();

                return renderer;
            }
        });
    }
    @Override
    public AbstractArrow m_6394_(Level level, ItemStack stack, LivingEntity shooter) {
        ThrownBullhook bullhook = new ThrownBullhook(FentaRioModEntities.THROWN_BULLHOOK.get(), level, shooter, stack, false);
        int useTicks = shooter.m_21212_();
        // Scales by how far m_21212_ is below 20: a value of 5 gives (20 - 5) / 20 = 0.75, and 0
        // or less falls back to the full 1.0.
        float power = useTicks > 0 ? Math.min((20 - useTicks) / 20.0f, 1.0f) : 1.0f;
        // The argument is 1.5 * 9 * power, so full power passes 13.5 and the 0.75 case passes
        // 10.125.
        bullhook.m_36781_(1.5 * 9 * power);
        return bullhook;
    }


    @Override
    public UseAnim m_6164_(ItemStack itemstack) {
        return UseAnim.SPEAR;
    }

    @Override
    public int m_6473_() {
        return 12;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Fails without starting use when m_41519_(this) is true or m_41773_() has reached
        // m_41776_() - 1; with m_41776_() returning 500, a value of 499 is refused and 498 is
        // allowed.
        if (!(!player.m_36335_().m_41519_(this) && itemstack.m_41773_() < itemstack.m_41776_() - 1)) {
            return new InteractionResultHolder(InteractionResult.FAIL, itemstack);
        }
        player.m_6672_(hand);
        return new InteractionResultHolder(InteractionResult.SUCCESS, itemstack);
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        // When level.f_46443_ is set, which is the opposite of the server-side branch below, a
        // player only sends TameOrReleaseMessage(true, true) to the server and nothing is spawned
        // on this side.
        if (level.f_46443_ && entity instanceof Player player) {
            FentaRioMod.PACKET_HANDLER.sendToServer(new TameOrReleaseMessage(true, true));
        }

        if (entity instanceof Player player && !level.f_46443_) {
            // m_8105_ returns Integer.MAX_VALUE, so subtracting timeLeft gives the held count: a
            // timeLeft of MAX_VALUE - 10 yields 10.
            int useDuration = m_8105_(stack) - timeLeft;
            if (useDuration >= 0) {
                // Server-side spawn in front of the player, slightly below eye level
                Vec3 playerPos = player.m_146892_();
                // The look vector is normalised, then scaled to length 1.2; looking straight along
                // +X, the final offset is (1.2, -0.4, 0).
                Vec3 look = player.m_20154_().m_82541_().m_82490_(1.2);
                Vec3 offset = look.m_82520_(0, -0.4, 0);
                ThrownBullhook entityArrow = new ThrownBullhook(FentaRioModEntities.THROWN_BULLHOOK.get(), level, player, stack, false);
                entityArrow.m_6034_(playerPos.f_82479_ + offset.f_82479_, playerPos.f_82480_ + offset.f_82480_, playerPos.f_82481_ + offset.f_82481_);

                // Reaches full power after 20: a count of 10 gives 0.5, so the speed argument is
                // 1.925 * 0.5 = 0.9625, and a count of 40 still caps at 1.0.
                float power = Math.min(useDuration / 20.0f, 1.0f);
                entityArrow.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0F, 1.925F * power, 0.1F);
                level.m_7967_(entityArrow);
                level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                        SoundEvents.f_12520_, SoundSource.PLAYERS, 1.0F, 1.0F);
                // Applied to the held stack only after the entity is spawned; the entry registered
                // next is what m_7203_ checks with m_41519_(this) before it allows another throw.
                stack.m_41774_(1);
                player.m_36335_().m_41524_(this, 20);
            }
        }
    }

    @Override
    public int m_8105_(ItemStack itemstack) {
        // Because timeLeft never exceeds this value, the subtraction in m_5551_ cannot go below
        // zero through overflow.
        return Integer.MAX_VALUE;
    }

    @Override
    public float m_8102_(ItemStack itemstack, BlockState block) {
        // Returns the same value, 3, for every block state.
        return 3f;
    }

    @Override
    public Multimap<Attribute, AttributeModifier> m_7167_(EquipmentSlot equipmentSlot) {
        // Only the main hand gets modifiers, +7 on f_22281_ and -2.4 on f_22283_, both additive;
        // every other slot gets an empty map.
        if (equipmentSlot == EquipmentSlot.MAINHAND) {
            ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
            builder.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Item modifier", 7d, AttributeModifier.Operation.ADDITION));
            builder.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Item modifier", -2.4, AttributeModifier.Operation.ADDITION));
            return builder.build();
        }
        return ImmutableMultimap.of();
    }

    @Override
    public void registerControllers(AnimationData data) {
        data.addAnimationController(new AnimationController(this, "controller", 0, this::predicate));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // Stays 0, which selects idle, unless the code runs on the client distribution, so
        // PlayerAnimationClientHandler is only called on the client.
        int state = 0;

        if (FMLEnvironment.dist == Dist.CLIENT)
            state = PlayerAnimationClientHandler.getPlayerStateForItem(this, 2);

        boolean isUsing = state == 1;
        boolean isTaming = state == 2;
        AnimationController<?> controller = event.getController();

        if (isTaming) {
            // The animation is replaced only when none or a different one is current, so a loop
            // that is already running is not handed a fresh builder each frame.
            if (controller.getCurrentAnimation() == null || !controller.getCurrentAnimation().animationName.equals("spin"))
                controller.setAnimation(new AnimationBuilder().addAnimation("spin", ILoopType.EDefaultLoopTypes.LOOP));

            return PlayState.CONTINUE;
        } else if (isUsing) {
            if (controller.getCurrentAnimation() == null || !controller.getCurrentAnimation().animationName.equals("shield"))
                controller.setAnimation(new AnimationBuilder().addAnimation("shield", ILoopType.EDefaultLoopTypes.LOOP));

            return PlayState.CONTINUE;
        } else {
            if (controller.getCurrentAnimation() == null || !controller.getCurrentAnimation().animationName.equals("idle"))
                controller.setAnimation(new AnimationBuilder().addAnimation("idle", ILoopType.EDefaultLoopTypes.LOOP));

            return PlayState.CONTINUE;
        }
    }

    @Override
    public AnimationFactory getFactory() {
        return this.factory;
    }
}
