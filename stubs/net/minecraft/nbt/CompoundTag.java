// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// An NBT compound: a map from key to tag; typed getters give 0 / "" / empty when missing or of another type.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
    /**
     * A LinkedHashMap keeps keys in insertion order for writing and toString, whereas the game's
     * compound uses a plain HashMap with no set order.
     */
    final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {}

    @Override
    public byte typeId() { return 10; }

    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }

    private void putValue(String key, int type, Object value) { tags.put(key, new ValueTag((byte) type, value)); }

    public void m_128344_(String key, byte v) { putValue(key, 1, v); }

    public void m_128405_(String key, int v) { putValue(key, 3, v); }

    public void m_128356_(String key, long v) { putValue(key, 4, v); }

    public void m_128350_(String key, float v) { putValue(key, 5, v); }

    public void m_128347_(String key, double v) { putValue(key, 6, v); }

    public void m_128359_(String key, String v) { putValue(key, 8, v); }

    public void m_128385_(String key, int[] v) { putValue(key, 11, v); }

    public void m_128379_(String key, boolean v) { m_128344_(key, (byte) (v ? 1 : 0)); }

    public void m_128362_(String key, UUID id) {
        long hi = id.getMostSignificantBits(), lo = id.getLeastSignificantBits();
        m_128385_(key, new int[]{(int) (hi >> 32), (int) hi, (int) (lo >> 32), (int) lo});
    }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    /** Contains with a type: 99 means "any number". */
    public boolean m_128425_(String key, int type) {
        Tag t = tags.get(key);
        if (t == null) return false;
        int id = t.typeId();
        return id == type || (type == 99 && id >= 1 && id <= 6);
    }

    public boolean m_128403_(String key) {
        return tags.get(key) instanceof ValueTag v && v.type == 11 && ((int[]) v.value).length == 4;
    }

    private Number number(String key) { return tags.get(key) instanceof ValueTag v ? v.number() : 0; }

    public byte m_128445_(String key) { return number(key).byteValue(); }

    public int m_128451_(String key) { return number(key).intValue(); }

    public long m_128454_(String key) { return number(key).longValue(); }

    public float m_128457_(String key) { return number(key).floatValue(); }

    public double m_128459_(String key) { return number(key).doubleValue(); }

    public boolean m_128471_(String key) { return m_128445_(key) != 0; }

    public String m_128461_(String key) {
        return tags.get(key) instanceof ValueTag v && v.type == 8 ? (String) v.value : "";
    }

    public int[] m_128465_(String key) {
        return tags.get(key) instanceof ValueTag v && v.type == 11 ? (int[]) v.value : new int[0];
    }

    public UUID m_128342_(String key) {
        int[] a = m_128465_(key);
        if (a.length != 4) throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length);
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public ListTag m_128437_(String key, int elementType) {
        if (tags.get(key) instanceof ListTag l && (l.isEmpty() || l.elementType() == elementType)) return l;
        return new ListTag();
    }

    public void m_128473_(String key) { tags.remove(key); }

    public boolean m_128456_() { return tags.isEmpty(); }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.m_6426_()));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder("{");
        // Keys are written as they are and values use ValueTag's and ListTag's simpler text. So,
        // unlike the game's SNBT, no key is quoted here.
        tags.forEach((k, v) -> b.append(b.length() > 1 ? "," : "").append(k).append(':').append(v));
        return b.append('}').toString();
    }
}
