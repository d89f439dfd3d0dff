/*
 * Registers two potions, each wrapping one effect from FentaRioModMobEffects. The effect is
 * fetched with get() inside the supplier, so it is read only when the potion register fires, not
 * when this class loads. 3600 ticks at 20 ticks a second is three minutes.
 */
package fentario.init;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FentaRioModPotions {
	public static final DeferredRegister<Potion> REGISTRY = DeferredRegister.create(ForgeRegistries.POTIONS, "rise_of_the_pkg_islands");
	/**
	 * The brewing recipes in fentario.recipe hand these out; each carries its effect for 3600 ticks.
	 */
	public static final RegistryObject<Potion> DRAGON_ROOTS = REGISTRY.register("dragon_roots", () -> new Potion(new MobEffectInstance(FentaRioModMobEffects.DRAGON_ROOT.get(), 3600)));
	public static final RegistryObject<Potion> DRAGON_ROOT_ANTIDOTES = REGISTRY.register("dragon_root_antidotes", () -> new Potion(new MobEffectInstance(FentaRioModMobEffects.DRAGON_ROOT_ANTIDOTE.get(), 3600)));
}
