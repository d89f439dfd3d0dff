// Stand-in for Minecraft 1.18.2 (the host, absent here): the stand-in's one class for NBT primitives,
// strings and arrays (the mod never names those tag classes).
package net.minecraft.nbt;

import java.util.Arrays;

final class ValueTag implements Tag {
    final byte type;
    final Object value;

    ValueTag(byte type, Object value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public byte typeId() { return type; }

    @Override
    public Tag m_6426_() {
        return switch (type) {
            case 7 -> new ValueTag(type, ((byte[]) value).clone());
            case 11 -> new ValueTag(type, ((int[]) value).clone());
            case 12 -> new ValueTag(type, ((long[]) value).clone());
            default -> this;
        };
    }

    boolean numeric() { return type >= 1 && type <= 6; }

    Number number() { return numeric() ? (Number) value : 0; }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueTag v && v.type == type && Arrays.deepEquals(new Object[]{value}, new Object[]{v.value});
    }

    @Override
    public int hashCode() { return Arrays.deepHashCode(new Object[]{value}); }

    @Override
    public String toString() {
        return switch (type) {
            case 1 -> value + "b";
            case 2 -> value + "s";
            case 4 -> value + "L";
            case 5 -> value + "f";
            case 6 -> value + "d";
            // Arrays print as Java lists without the game's B;, I; or L; prefix, and the next line
            // quotes strings with no escaping, unlike the game's SNBT.
            case 7 -> Arrays.toString((byte[]) value);
            case 8 -> "\"" + value + "\"";
            case 11 -> Arrays.toString((int[]) value);
            case 12 -> Arrays.toString((long[]) value);
            default -> String.valueOf(value);
        };
    }
}
