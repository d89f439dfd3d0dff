/*
 * Registers the dragon root block feature under the mod id through a DeferredRegister. On every
 * biome load, it adds the feature's placed form to the underground ore step of each biome whose
 * name is in DragonRootBlockFeature.GENERATE_BIOMES. The register takes effect only once it is
 * hooked to the mod event bus.
 */
package fentario.init;

import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import fentario.world.features.ores.DragonRootBlockFeature;

@Mod.EventBusSubscriber(modid = "rise_of_the_pkg_islands")
public class FentaRioModFeatures {
	public static final DeferredRegister<Feature<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.FEATURES, "rise_of_the_pkg_islands");
	public static final RegistryObject<Feature<?>> DRAGON_ROOT_BLOCK = REGISTRY.register("dragon_root_block", DragonRootBlockFeature::feature);

	/**
	 * Adds the dragon root ore to the biomes the feature names, as ModConfiguredFeatures adds its own.
	 */
	@SubscribeEvent
	public static void onBiomeLoading(BiomeLoadingEvent event) {
		// A biome with no name is skipped before the set lookup, so it never gets the ore.
		if (event.getName() != null && DragonRootBlockFeature.GENERATE_BIOMES.contains(event.getName()))
			event.getGeneration().m_204201_(GenerationStep.Decoration.UNDERGROUND_ORES, DragonRootBlockFeature.placedFeature());
	}
}
