// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/** Forge's own registrations (its attributes); filled by the same registry events as the mod's. */
public class ForgeMod {
    private static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(ForgeRegistries.ATTRIBUTES, "forge");
    public static final RegistryObject<Attribute> REACH_DISTANCE = ATTRIBUTES.register("reach_distance",
            () -> new RangedAttribute("forge.reachDistance", 5.0D, 0.0D, 1024.0D).m_22084_(true));

    static {
        ATTRIBUTES.register(FMLJavaModLoadingContext.get().getModEventBus());
    }

    /** The host's part: makes Forge's registers listen (GameData calls it before posting registry events). */
    public static void init() {
    }
}
