// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// A list that refuses nulls; the sized form is fixed-size and filled with a default.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    private final E defaultValue;

    protected NonNullList(List<E> list, E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    /** A growable empty list (the start fills creative tabs with it). */
    public static <E> NonNullList<E> m_122779_() { return new NonNullList<>(new ArrayList<>(), null); }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> m_122780_(int size, E fill) {
        Objects.requireNonNull(fill);
        Object[] a = new Object[size];
        Arrays.fill(a, fill);
        return new NonNullList<>(Arrays.asList((E[]) a), fill);
    }

    @SafeVarargs
    public static <E> NonNullList<E> m_122783_(E fill, E... values) {
        return new NonNullList<>(Arrays.asList(values), fill);
    }

    @Override
    public E get(int i) { return list.get(i); }

    @Override
    public E set(int i, E e) { return list.set(i, Objects.requireNonNull(e)); }

    @Override
    public void add(int i, E e) { list.add(i, Objects.requireNonNull(e)); }

    @Override
    public E remove(int i) { return list.remove(i); }

    @Override
    public int size() { return list.size(); }

    @Override
    public void clear() {
        if (defaultValue == null) list.clear();
        else for (int i = 0; i < size(); i++) set(i, defaultValue);
    }
}
