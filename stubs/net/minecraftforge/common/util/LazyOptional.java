// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common.util;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/** A capability value, resolved on first use; invalidate() makes it empty for every holder. */
public class LazyOptional<T> {
    private static final LazyOptional<Void> EMPTY = new LazyOptional<>(null);
    private final Supplier<? extends T> supplier;
    private T value;
    private boolean resolved;
    private boolean valid = true;

    private LazyOptional(Supplier<? extends T> supplier) {
        this.supplier = supplier;
    }

    public static <T> LazyOptional<T> of(Supplier<T> supplier) {
        return supplier == null ? empty() : new LazyOptional<>(supplier);
    }

    @SuppressWarnings("unchecked")
    public static <T> LazyOptional<T> empty() {
        return (LazyOptional<T>) EMPTY;
    }

    private T get() {
        if (!valid || supplier == null) return null;
        if (!resolved) {
            value = supplier.get();
            resolved = true;
        }
        return value;
    }

    public boolean isPresent() {
        return get() != null;
    }

    public void ifPresent(Consumer<? super T> consumer) {
        T v = get();
        if (v != null) consumer.accept(v);
    }

    public T orElse(T other) {
        T v = get();
        return v != null ? v : other;
    }

    /** A LazyOptional of the mapped value (the mapper runs when that one is resolved). */
    public <U> LazyOptional<U> map(Function<? super T, ? extends U> mapper) {
        T v = get();
        return v == null ? empty() : of(() -> mapper.apply(v));
    }

    /** The same value seen as another type (the caller checked the capability). */
    @SuppressWarnings("unchecked")
    public <X> LazyOptional<X> cast() {
        return (LazyOptional<X>) this;
    }

    public void invalidate() {
        if (this != EMPTY) valid = false;
    }
}
