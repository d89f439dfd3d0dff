// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The host's part, called by the start after constructing the mod: posts RegistryEvent.Register on the
 * mod bus for every registry - blocks, items, the other ForgeRegistries in their order, then the vanilla
 * registries DeferredRegisters were made for (configured features, then placed features...).
 */
public class GameData {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void fireRegistryEvents() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ForgeMod.init();
        List<ForgeRegistry<?>> order = new ArrayList<>();
        for (ForgeRegistry<?> r : ForgeRegistry.BY_PATH.values()) if (r.forge) order.add(r);
        for (ForgeRegistry<?> r : ForgeRegistry.BY_PATH.values()) if (!r.forge) order.add(r);
        for (ForgeRegistry r : order) modBus.post(new RegistryEvent.Register(r.getRegistrySuperType(), r));
    }
}
