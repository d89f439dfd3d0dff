// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Access to the registries by their key; the stand-in has one set of registries (Registry.named).
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public class RegistryAccess {
    public static final RegistryAccess BUILTIN = new RegistryAccess();

    private RegistryAccess() {}

    public <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key) {
        return Registry.named(key.m_135782_().m_135815_());
    }
}
