/*
 * Defines a single-stack spyglass-style item whose use plays a start sound and begins a use that
 * can last up to 1200 ticks. When the use finishes or the player releases early, a second sound
 * plays, but only for players. A separate static registration adds a "using" model property so the
 * model can switch while the item is in use.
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

public class HiccupSpyglass extends Item {
    public HiccupSpyglass() {
        super(new Item.Properties().m_41487_(1).m_41497_(Rarity.UNCOMMON).m_41491_(FentaRioModTabs.TAB_RISE_OF_THE_PKG_ISLAND));
    }

    @Override
    public int m_8105_(ItemStack stack) {
        // At 20 ticks per second this is 1200 ticks, so one use lasts at most a minute.
        return 20 * 60;
    }

    @Override
    public UseAnim m_6164_(ItemStack stack) {
        return UseAnim.SPYGLASS;
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        player.m_5496_(SoundEvents.f_144231_, 1.0F, 1.0F);
        // Starting the use here is what lets m_5922_ or m_5551_ run later.
        player.m_6672_(hand);
        return InteractionResultHolder.m_19096_(itemstack);
    }

    @Override
    public ItemStack m_5922_(ItemStack stack, Level level, LivingEntity entity) {
        if (entity instanceof Player) {
            entity.m_5496_(SoundEvents.f_144232_, 1.0F, 1.0F);
        }
        // The stack is returned unchanged, so finishing the use consumes nothing.
        return stack;
    }

    @Override
    public void m_5551_(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        if (entity instanceof Player) {
            entity.m_5496_(SoundEvents.f_144232_, 1.0F, 1.0F);
        }
    }

    /**
     * This calls a class from a client renderer package and reads the registered item, so it can
     * only run once that item exists.
     */
    public static void registerItemProperties() {
        ItemProperties.register(FentaRioModItems.HICCUP_SPYGLASS.get(), new ResourceLocation("using"), (stack, level, entity, seed) -> {
            // Comparing with == means the value is 1.0 only for the exact stack being used, not
            // for another copy of the item.
            return entity != null && entity.m_6117_() && entity.m_21211_() == stack ? 1.0F : 0.0F; // Exibe a luneta aberta
        });
    }
}
