/*
 * Holds the mod's particle type register with a single entry, the zippleback gas particle, built
 * as a SimpleParticleType passed false; the entry resolves only after the register is hooked to
 * the mod event bus.
 */
package fentario.init;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class FentaRioModParticleTypes {
	public static final DeferredRegister<ParticleType<?>> REGISTRY = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "rise_of_the_pkg_islands");
	/**
	 * Looked up by its id "rise_of_the_pkg_islands:zippleback_gas_particle" where the gas is released.
	 */
	public static final RegistryObject<SimpleParticleType> ZIPPLEBACK_GAS_PARTICLE = REGISTRY.register("zippleback_gas_particle", () -> new SimpleParticleType(false));
}
