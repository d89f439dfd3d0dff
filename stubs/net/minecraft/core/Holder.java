// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A value, optionally with the registry key it is registered under.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

public final class Holder<T> {
    private final T value;
    private final ResourceKey<T> key;

    private Holder(T value, ResourceKey<T> key) {
        this.value = value;
        this.key = key;
    }

    public static <T> Holder<T> m_205709_(T value) { return new Holder<>(value, null); }

    /** A holder bound to its registry key (what Registry hands out). */
    public static <T> Holder<T> reference(ResourceKey<T> key, T value) { return new Holder<>(value, key); }

    public T m_203334_() { return value; }

    public Optional<ResourceKey<T>> m_203543_() { return Optional.ofNullable(key); }
}
