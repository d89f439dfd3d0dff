// Stand-in for Forge 1.18.2's event bus (the host, absent here): written from the mod's calls.
package net.minecraftforge.eventbus.api;

import java.lang.reflect.Type;

/** An event with a type argument (RegistryEvent.Register<Item>...); the bus matches handlers by it. */
public class GenericEvent<T> extends Event {
    private final Class<T> type;

    public GenericEvent(Class<T> type) {
        this.type = type;
    }

    public Type getGenericType() {
        return type;
    }
}
