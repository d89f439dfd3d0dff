// Stand-in for Forge 1.18.2's event bus (the host, absent here): written from the mod's calls.
package net.minecraftforge.eventbus.api;

import java.util.function.Consumer;

public interface IEventBus {
    /** An object: its non-static @SubscribeEvent methods; a Class: its static ones. */
    void register(Object target);

    <T extends Event> void addListener(Consumer<T> consumer);

    /** Calls the matching listeners; returns whether the event ended canceled. */
    boolean post(Event event);
}
