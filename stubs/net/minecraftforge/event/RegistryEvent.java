// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.registries.IForgeRegistry;

/** Registry events; a handler of Register<X> gets only the event of the registry of X. */
public class RegistryEvent<T> extends GenericEvent<T> {
    RegistryEvent(Class<T> type) {
        super(type);
    }

    /** Posted on the mod bus once per registry, when its entries are to be registered. */
    public static class Register<T> extends RegistryEvent<T> {
        private final IForgeRegistry<T> registry;

        public Register(Class<T> type, IForgeRegistry<T> registry) {
            super(type);
            this.registry = registry;
        }

        public IForgeRegistry<T> getRegistry() {
            return registry;
        }
    }
}
