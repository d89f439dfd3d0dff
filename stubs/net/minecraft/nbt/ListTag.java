// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// An NBT list: all elements share one tag type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte elementType = 0;

    public ListTag() {}

    @Override
    public byte typeId() { return 9; }

    public byte elementType() { return elementType; }

    @Override
    public Tag get(int i) { return list.get(i); }

    @Override
    public int size() { return list.size(); }

    @Override
    public Tag set(int i, Tag t) {
        check(t);
        return list.set(i, t);
    }

    @Override
    public void add(int i, Tag t) {
        check(t);
        list.add(i, t);
    }

    @Override
    public Tag remove(int i) { return list.remove(i); }

    private void check(Tag t) {
        if (list.isEmpty()) elementType = t.typeId();
        else if (t.typeId() != elementType) throw new UnsupportedOperationException("Trying to add tag of type " + t.typeId() + " to list of " + elementType);
    }

    public CompoundTag m_128728_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public int m_128763_(int i) {
        return i >= 0 && i < list.size() && list.get(i) instanceof ValueTag v && v.type == 3 ? (Integer) v.value : 0;
    }

    @Override
    public ListTag m_6426_() {
        ListTag copy = new ListTag();
        for (Tag t : list) copy.add(t.m_6426_());
        return copy;
    }
}
