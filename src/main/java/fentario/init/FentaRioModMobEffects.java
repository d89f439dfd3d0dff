/*
 * Declares the mod's custom status effects through a deferred register bound to the mob-effect
 * registry under one namespace. Each effect object is constructed only when Forge populates that
 * registry, not when this class loads.
 */
package fentario.init;

import net.minecraft.world.effect.MobEffect;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import fentario.potion.AggressionEffect;
import fentario.potion.BolaBindEffect;
import fentario.potion.ControlledByBullhookEffect;
import fentario.potion.DragonProofBindEffect;
import fentario.potion.DragonRootAntidoteMobEffect;
import fentario.potion.DragonRootMobEffect;
import fentario.potion.ThermalVisionMobEffect;
import fentario.potion.ZipplebackGasMobEffect;

public class FentaRioModMobEffects {
	/**
	 * The constants below stay empty until this register has been attached to the mod event bus
	 * and registration has run, so calling get on one earlier has no value to return.
	 */
	public static final DeferredRegister<MobEffect> REGISTRY = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "rise_of_the_pkg_islands");
	public static final RegistryObject<MobEffect> DRAGON_ROOT = REGISTRY.register("dragon_root", () -> new DragonRootMobEffect());
	public static final RegistryObject<MobEffect> DRAGON_ROOT_ANTIDOTE = REGISTRY.register("dragon_root_antidote", () -> new DragonRootAntidoteMobEffect());
	public static final RegistryObject<MobEffect> ZIPPLEBACK_GAS = REGISTRY.register("zippleback_gas", () -> new ZipplebackGasMobEffect());
	public static final RegistryObject<MobEffect> AGGRESSION = REGISTRY.register("aggression", () -> new AggressionEffect());
	/**
	 * The constructor reference behaves the same as the lambdas around it, giving a supplier that
	 * builds a new effect when the register calls it.
	 */
	public static final RegistryObject<MobEffect> BOLA_BIND = REGISTRY.register("bola_bind", BolaBindEffect::new);
	public static final RegistryObject<MobEffect> DRAGON_PROOF_BIND = REGISTRY.register("dragon_proof_bind", DragonProofBindEffect::new);
	public static final RegistryObject<MobEffect> CONTROLLED_BY_BULLHOOK = REGISTRY.register("controlled_by_bullhook", () -> new ControlledByBullhookEffect());
	public static final RegistryObject<MobEffect> THERMAL_VISION = REGISTRY.register("thermal_vision", () -> new ThermalVisionMobEffect());
}
