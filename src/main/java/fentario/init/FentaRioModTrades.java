/*
 * Adds four trades to the wandering trader's generic offers. The class is subscribed to the Forge
 * event bus, so registerWanderingTrades runs whenever WandererTradesEvent fires and appends
 * BasicItemListing entries to getGenericTrades().
 */
package fentario.init;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.BasicItemListing;
import net.minecraftforge.event.village.WandererTradesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class FentaRioModTrades {
	@SubscribeEvent
	public static void registerWanderingTrades(WandererTradesEvent event) {
		// This uses the two-cost form: 48 of the first item plus 16 DRAGON_PROOF_METAL buy one
		// lens, with 1 trade per offer, 5 experience and a 0.05 price multiplier.
		event.getGenericTrades().add(new BasicItemListing(new ItemStack(Items.f_42616_, 48), new ItemStack(FentaRioModItems.DRAGON_PROOF_METAL.get(), 16), new ItemStack(FentaRioModItems.DRAGON_EYE_LENS_6.get()), 1, 5, 0.05f));
		event.getGenericTrades().add(new BasicItemListing(new ItemStack(Blocks.f_50268_, 4), new ItemStack(FentaRioModItems.RUBY.get()), 16, 4, 0.05f));
		event.getGenericTrades().add(new BasicItemListing(new ItemStack(FentaRioModItems.RUBY.get(), 16), new ItemStack(FentaRioModItems.DRAGON_EYE_LENS_10.get()), 1, 16, 0.05f));
		event.getGenericTrades().add(new BasicItemListing(new ItemStack(Items.f_42616_, 3), new ItemStack(Items.f_42579_, 2), 32, 0, 0.05f));
	}
}
