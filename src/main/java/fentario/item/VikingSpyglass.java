/*
 * Defines an item that, when used, plays one sound, calls m_6672_ on the hand and reports the
 * SPYGLASS animation. When the user is a Player, both m_5922_ and m_5551_ play a second sound. The
 * static registerItemProperties adds a client "using" property that item model overrides can read
 * for the registered VIKING_SPYGLASS.
 */
package fentario.item;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.Level;

import fentario.init.FentaRioModItems;
import fentario.init.FentaRioModTabs;

public class VikingSpyglass extends Item {
	public VikingSpyglass() {
		super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND));
	}

	@Override
	public int m_8105_(ItemStack stack) {
		return 1200;
	}

	@Override
	public UseAnim m_6164_(ItemStack stack) {
		return UseAnim.SPYGLASS;
	}

	@Override
	public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
		ItemStack itemstack = player.m_21120_(hand);
		player.m_5496_(SoundEvents.f_144231_, 1.0F, 1.0F);
		player.m_6672_(hand);
		return InteractionResultHolder.m_19096_(itemstack);
	}

	@Override
	public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
		if (entity instanceof Player)
			entity.m_5496_(SoundEvents.f_144232_, 1.0F, 1.0F);
		return stack;
	}

	@Override
	public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
		// This mirrors m_5922_ with the same Player-only sound, so the closing sound comes from
		// either callback; timeLeft is not read.
		if (entity instanceof Player)
			entity.m_5496_(SoundEvents.f_144232_, 1.0F, 1.0F);
	}

	public static void registerItemProperties() {
		// ItemProperties is a client-side class, and VIKING_SPYGLASS.get() is evaluated at once
		// rather than lazily, so this belongs on the client after that item can be supplied.
		ItemProperties.register(FentaRioModItems.VIKING_SPYGLASS.get(), new ResourceLocation("using"), (value, worldThat, livingEntity, arg) -> {
			// Gives 1.0 only for a non-null entity whose m_6117_() is true and whose m_21211_() is
			// this very stack object. The == compares references, so an equal copy or any other
			// stack gets 0.0, as does a null entity.
			return livingEntity == null ? 0.0F : livingEntity.m_6117_() && livingEntity.m_21211_() == value ? 1.0F : 0.0F;
		});
	}
}
