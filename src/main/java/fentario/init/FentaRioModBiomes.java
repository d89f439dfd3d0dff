/*
 * Defines the mod's single ocean biome through a deferred register, which runs the builder method
 * only when Forge fills the biome registry. Effects, spawns and generation settings are built
 * first and then combined into one `Biome`.
 */
package fentario.init;

import net.minecraft.sounds.Music;
import net.minecraft.world.level.biome.AmbientMoodSettings;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FentaRioModBiomes {

	public static final DeferredRegister<Biome> REGISTRY = DeferredRegister.create(ForgeRegistries.BIOMES, "rise_of_the_pkg_islands");
	/**
	 * Passing a method reference instead of a built `Biome` defers construction until
	 * registration. `REGISTRY` must be hooked to the mod event bus for this object to hold a
	 * value.
	 */
	public static final RegistryObject<Biome> VANAHEIM_OCEAN = REGISTRY.register("vanaheim_ocean", FentaRioModBiomes::createVanaheimOcean);

	private static Biome createVanaheimOcean() {

		BiomeSpecialEffects biomeSpecialEffects = (new BiomeSpecialEffects.Builder())
				.m_48040_(7907327)
				.m_48019_(329011)
				.m_48034_(4159204)
				.m_48037_(329011)
				.m_48027_(AmbientMoodSettings.f_47387_)
				.m_48021_((Music)null)
				.m_48018_();

		// No spawn entries are added before building, so the biome's spawn settings are empty.
		MobSpawnSettings mobSpawnSettings = (new MobSpawnSettings.Builder()).m_48381_();

		// Nothing is added to this builder either, so no generation features come with the biome
		// itself.
		BiomeGenerationSettings biomeGenerationSettings = new BiomeGenerationSettings.Builder().m_47831_();

		// Precipitation is set to rain and the category to ocean. The remaining calls take the two
		// 0.5F values and the three settings objects built above.
		return (new Biome.BiomeBuilder())
				.m_47597_(Biome.Precipitation.RAIN)
				.m_47595_(Biome.BiomeCategory.OCEAN)
				.m_47609_(0.5F)
				.m_47611_(0.5F)
				.m_47603_(biomeSpecialEffects)
				.m_47605_(mobSpawnSettings)
				.m_47601_(biomeGenerationSettings)
				.m_47592_();
	}
}
