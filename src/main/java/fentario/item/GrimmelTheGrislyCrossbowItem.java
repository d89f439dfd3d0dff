/*
 * Defines a crossbow with a GeckoLib model that carries its own charge, load and fire cycle. Using
 * the item fires it when charged; otherwise it starts drawing if ammo is found. Releasing after a
 * full draw loads one projectile, or three when the multishot level is positive, into a
 * ChargedProjectiles list in the stack's NBT and sets the charged flag. Charge time is 25 ticks
 * minus 5 per quickCharge level. Shots use power 1.6 when an Items.f_42688_ is among the charged
 * projectiles and 3.15 otherwise. The animation predicate picks open while drawing, charged when
 * loaded and close otherwise.
 */
package fentario.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.IItemRenderProperties;

import fentario.init.FentaRioModTabs;
import fentario.item.renderer.weapon.GrimmelTheGrislyCrossbowRenderer;

import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.core.manager.AnimationFactory;
import software.bernie.geckolib3.util.GeckoLibUtil;

public class GrimmelTheGrislyCrossbowItem extends CrossbowItem implements IAnimatable {
    /**
     * Takes no arguments; tab, durability and rarity are all fixed here.
     */
    public GrimmelTheGrislyCrossbowItem() {
		super(new Item.Properties()
            .m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND_TOOL)
            .m_41503_(465) // Durability
            .m_41497_(Rarity.UNCOMMON)
        );
	}

    // Client-side Weapon Renderer
	@Override
  	public void initializeClient(Consumer<IItemRenderProperties> consumer) {
      	// The renderer is built on first request and reused afterwards, so it is only constructed
      	// once something asks for it.
      	consumer.accept(new IItemRenderProperties() {
          	private GrimmelTheGrislyCrossbowRenderer renderer = null;

          	@Override
			public BlockEntityWithoutLevelRenderer getItemStackRenderer() {
              	if (renderer == null)
                  	renderer = new GrimmelTheGrislyCrossbowRenderer();
				return renderer;
          	}
      	});
  	}

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level world, Player player, InteractionHand hand) {
        // A charged stack fires at getShootingPower and has its charged flag cleared in the same
        // call. Otherwise, when m_6298_ finds non-empty ammo, use begins through m_6672_. With no
        // ammo, the other result holder is returned.
        ItemStack itemstack = player.m_21120_(hand);
        if (m_40932_(itemstack)) {
            m_40887_(world, player, hand, itemstack, getShootingPower(itemstack), 1.0F);
            m_40884_(itemstack, false);
            return InteractionResultHolder.m_19096_(itemstack);
        } else if (!player.m_6298_(itemstack).m_41619_()) {
            if (!m_40932_(itemstack)) {
                player.m_6672_(hand);
            }
            return InteractionResultHolder.m_19096_(itemstack);
        } else {
            return InteractionResultHolder.m_19100_(itemstack);
        }
    }

    @Override
    public void m_5551_(ItemStack stack, Level world, LivingEntity entity, int timeLeft) {
        // useTicks is how long the draw lasted. With m_8105_ at 28 and timeLeft 2, the draw lasted
        // 26 ticks, giving 26/25, which is clamped to 1.0. Loading needs full power, an uncharged
        // stack and a successful tryLoadProjectiles; a shorter draw does nothing.
        int useTicks = this.m_8105_(stack) - timeLeft;
        float power = getPowerForTime(useTicks, stack);
        if (power >= 1.0F && !m_40932_(stack) && tryLoadProjectiles(entity, stack)) {
            m_40884_(stack, true);
            SoundSource soundsource = entity instanceof Player ? SoundSource.PLAYERS : SoundSource.HOSTILE;
            // Pitch is 1 / (nextFloat * 0.5 + 1) + 0.2. Since nextFloat lies in [0, 1), this falls
            // between about 0.87 and just under 1.2.
            world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11841_, soundsource, 1.0F, 1.0F / (world.m_5822_().nextFloat() * 0.5F + 1.0F) + 0.2F);
        }
    }

    private static boolean tryLoadProjectiles(LivingEntity entity, ItemStack crossbow) {
        // Any positive level loads 3 projectiles; level 0 loads 1.
        int multishot = EnchantmentHelper.m_44843_(Enchantments.f_44959_, crossbow);
        int projectileCount = multishot > 0 ? 3 : 1;
        boolean isCreative = entity instanceof Player && ((Player)entity).m_150110_().f_35937_;
        ItemStack ammoToLoad = entity.m_6298_(crossbow);
        // Keeps an untouched copy of the found ammo. Projectiles after the first are copied from
        // it, not from the stack loadProjectile may shrink.
        ItemStack ammo = ammoToLoad.m_41777_();

        for(int i = 0; i < projectileCount; ++i) {
            if (i > 0) {
                ammoToLoad = ammo.m_41777_();
            }
            // A creative wielder with no ammo still loads an Items.f_42412_ stack.
            if (ammoToLoad.m_41619_() && isCreative) {
                ammoToLoad = new ItemStack(Items.f_42412_);
            }
            // Only the first load can fail, when no ammo is found and the wielder is not creative.
            // Later iterations copy a non-empty stack or get the creative default. A false return
            // leaves the crossbow uncharged.
            if (!loadProjectile(entity, crossbow, ammoToLoad, i > 0, isCreative)) {
                return false;
            }
        }
        return true;
    }

    private static boolean loadProjectile(LivingEntity entity, ItemStack crossbow, ItemStack ammo, boolean hasMultishot, boolean isCreative) {
        if (ammo.m_41619_()) {
            return false;
        }
        // In creative mode, or for the second and third projectiles, the ammo is copied and
        // nothing is used up. Otherwise m_41620_(1) takes the projectile from the real ammo stack,
        // and a player's ammo left empty is passed to the inventory's m_36057_.
        boolean isArrow = isCreative && ammo.m_41720_() instanceof ArrowItem;
        ItemStack projectile;
        if (isArrow || isCreative || hasMultishot) {
            projectile = ammo.m_41777_();
        } else {
            projectile = ammo.m_41620_(1);
            if (ammo.m_41619_() && entity instanceof Player) {
                ((Player)entity).m_150109_().m_36057_(ammo);
            }
        }
        addChargedProjectile(crossbow, projectile);
        return true;
    }

    private static void addChargedProjectile(ItemStack crossbow, ItemStack ammo) {
        // Appends to the existing ChargedProjectiles list or starts a new one, then stores it
        // under the key. Three calls during a multishot load therefore build a three-entry list.
        // Each entry is the projectile written by m_41739_ into a fresh CompoundTag.
        CompoundTag tag = crossbow.m_41784_();
        net.minecraft.nbt.ListTag projectiles;
        if (tag.m_128425_("ChargedProjectiles", 9)) { // ListTag type
            projectiles = tag.m_128437_("ChargedProjectiles", 10); // CompoundTag type
        } else {
            projectiles = new net.minecraft.nbt.ListTag();
        }
        CompoundTag projectileTag = new CompoundTag();
        ammo.m_41739_(projectileTag);
        projectiles.add(projectileTag);
        tag.m_128365_("ChargedProjectiles", projectiles);
    }

    /**
     * Decodes every stored projectile and reports whether any of them matches ammoItem.
     */
    public static boolean containsChargedProjectile(ItemStack crossbow, Item ammoItem) {
        return getChargedProjectiles(crossbow).stream().anyMatch(stack -> stack.m_150930_(ammoItem));
    }

    /**
     * A stack with no tag, or with no ChargedProjectiles list, gives an empty list, so
     * containsChargedProjectile returns false.
     */
    private static List<ItemStack> getChargedProjectiles(ItemStack crossbow) {
        List<ItemStack> list = new ArrayList<>();
        CompoundTag compoundtag = crossbow.m_41783_();
        if (compoundtag != null && compoundtag.m_128425_("ChargedProjectiles", 9)) { // ListTag type
            net.minecraft.nbt.ListTag listtag = compoundtag.m_128437_("ChargedProjectiles", 10); // CompoundTag type
            for (int i = 0; i < listtag.size(); ++i) {
                CompoundTag compoundtag1 = listtag.m_128728_(i);
                list.add(ItemStack.m_41712_(compoundtag1));
            }
        }
        return list;
    }

    @Override
    public void m_5929_(Level world, LivingEntity entity, ItemStack stack, int count) {
        // Acts only when f_46443_ is false. While power is below 1.0, a loading sound plays at
        // volume 0.5 on draw ticks divisible by 5. Without quickCharge these are ticks 0, 5, 10,
        // 15 and 20, since full power arrives at tick 25.
        if (!world.f_46443_) {
            EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
            SoundSource soundsource = entity instanceof Player ? SoundSource.PLAYERS : SoundSource.HOSTILE;
            int useTicks = this.m_8105_(stack) - count;
            float power = getPowerForTime(useTicks, stack);
            if (power < 1.0F) {
                int i = useTicks;
                int j = i % 5; // Loading sound every 5 ticks
                if (j == 0) {
                    world.m_6263_(null, entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), SoundEvents.f_11842_, soundsource, 0.5F, 1.0F);
                }
            }
        }
    }

    @Override
    public int m_8105_(ItemStack stack) {
        EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
        // The use time is 3 ticks longer than the charge, for example 25 + 3 = 28 with no
        // quickCharge, so a full draw fits within it.
        return getChargeDuration(stack) + 3;
    }

    public static int getChargeDuration(ItemStack stack) {
        // Each quickCharge level removes 5 ticks. Levels 1, 2 and 3 give 20, 15 and 10.
        int quickCharge = EnchantmentHelper.m_44843_(Enchantments.f_44960_, stack);
        return quickCharge == 0 ? 25 : 25 - 5 * quickCharge;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        // Holders use the crossbow use pose while drawing.
        return UseAnim.CROSSBOW;
    }

    private static float getPowerForTime(int timeUsing, ItemStack stack) {
        // The fraction of the charge time reached, clamped at 1.0. For example, 10 ticks of a
        // 25-tick charge gives 0.4.
        float power = (float)timeUsing / (float)getChargeDuration(stack);
        if (power > 1.0F) {
            power = 1.0F;
        }
        return power;
    }

    public static float getShootingPower(ItemStack stack) {
        // Both powers depend on the decoded ChargedProjectiles list, so an uncharged stack always
        // gets 3.15.
        return containsChargedProjectile(stack, Items.f_42688_) ? 1.6F : 3.15F;
    }

    // Animation Creation
	private final AnimationFactory factory = GeckoLibUtil.createFactory(this);

    @Override
    public void registerControllers(AnimationData data) {
        // A single controller with a transition length of 0, driven by predicate.
        data.addAnimationController(new AnimationController<>(this, "controller", 0, this::predicate));
    }

    private <E extends IAnimatable> PlayState predicate(AnimationEvent<E> event) {
        // With no living entity in the extra data, nothing plays. The m_21205_ stack is tried
        // before the m_21206_ one, so when both hold this crossbow, the first one drives the
        // animation.
        LivingEntity entity = event.getExtraDataOfType(LivingEntity.class).isEmpty() ? null : event.getExtraDataOfType(LivingEntity.class).get(0);
        if (entity == null) return PlayState.STOP;

        ItemStack stack = entity.m_21205_();
        if (!(stack.m_41720_() instanceof GrimmelTheGrislyCrossbowItem)) {
            stack = entity.m_21206_();
            if (!(stack.m_41720_() instanceof GrimmelTheGrislyCrossbowItem)) {
                return PlayState.STOP;
            }
        }

        // Play 'open' animation when using the crossbow
        if (entity.m_6117_() && entity.m_21211_() == stack && !m_40932_(stack)) {
            // open requires the entity to be using exactly this stack instance while it is
            // uncharged. charged takes precedence whenever the flag is set, and all three
            // animations loop.
            event.getController().setAnimation(new AnimationBuilder().addAnimation("open", true));
            return PlayState.CONTINUE;
        }
        // Play 'charged' animation when crossbow is in charged state
        else if (m_40932_(stack)) {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("charged", true));
            return PlayState.CONTINUE;
        }
        // Play 'close' animation when crossbow is not in use or is resetting
        else {
            event.getController().setAnimation(new AnimationBuilder().addAnimation("close", true));
            return PlayState.CONTINUE;
        }
    }

	@Override
	public AnimationFactory getFactory() {
		return this.factory;
	}
}
