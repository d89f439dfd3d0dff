// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.registries;

import java.util.Objects;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

/** A named entry of a DeferredRegister; it is filled when its registry's RegistryEvent.Register is posted. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;
    private Holder<T> holder;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    void fill(T v) {
        value = v;
        holder = Holder.m_205709_(v);
    }

    @Override
    public T get() {
        return Objects.requireNonNull(value, () -> "Registry Object not present: " + name);
    }

    public ResourceLocation getId() {
        return name;
    }

    public boolean isPresent() {
        return value != null;
    }

    public Optional<Holder<T>> getHolder() {
        return Optional.ofNullable(holder);
    }
}
