// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
// Reads and writes the binary NBT format (gzip-compressed for .nbt files).
package net.minecraft.nbt;

import java.io.*;
import java.util.Map;
import java.util.zip.GZIPInputStream;

public class NbtIo {
    private NbtIo() {}

    public static CompoundTag m_128939_(InputStream in) throws IOException {
        return m_128928_(new DataInputStream(new BufferedInputStream(new GZIPInputStream(in))));
    }

    /** Uncompressed root compound (the stand-in's FriendlyByteBuf uses these two). */
    public static CompoundTag m_128928_(DataInput in) throws IOException {
        byte type = in.readByte();
        // An end byte at the root gives null here. The game throws the same IOException as for any
        // other non-compound root.
        if (type == 0) return null;
        if (type != 10) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return (CompoundTag) readPayload(in, type, 0);
    }

    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        writePayload(tag, out);
    }

    private static Tag readPayload(DataInput in, byte type, int depth) throws IOException {
        // Depth over 512 throws an IOException here, where the game throws a RuntimeException.
        if (depth > 512) throw new IOException("NBT tree too deep");
        switch (type) {
            case 1: return new ValueTag(type, in.readByte());
            case 2: return new ValueTag(type, in.readShort());
            case 3: return new ValueTag(type, in.readInt());
            case 4: return new ValueTag(type, in.readLong());
            case 5: return new ValueTag(type, in.readFloat());
            case 6: return new ValueTag(type, in.readDouble());
            case 7: {
                byte[] a = new byte[in.readInt()];
                in.readFully(a);
                return new ValueTag(type, a);
            }
            case 8: return new ValueTag(type, in.readUTF());
            case 9: {
                byte elem = in.readByte();
                int n = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < n; i++) list.add(readPayload(in, elem, depth + 1));
                return list;
            }
            case 10: {
                CompoundTag c = new CompoundTag();
                byte t;
                while ((t = in.readByte()) != 0) {
                    String key = in.readUTF();
                    c.tags.put(key, readPayload(in, t, depth + 1));
                }
                return c;
            }
            case 11: {
                int[] a = new int[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readInt();
                return new ValueTag(type, a);
            }
            case 12: {
                long[] a = new long[in.readInt()];
                for (int i = 0; i < a.length; i++) a[i] = in.readLong();
                return new ValueTag(type, a);
            }
            default: throw new IOException("Unknown NBT tag type " + type);
        }
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof CompoundTag c) {
            for (Map.Entry<String, Tag> e : c.tags.entrySet()) {
                out.writeByte(e.getValue().typeId());
                out.writeUTF(e.getKey());
                writePayload(e.getValue(), out);
            }
            out.writeByte(0);
        } else if (tag instanceof ListTag l) {
            out.writeByte(l.isEmpty() ? 0 : l.elementType());
            out.writeInt(l.size());
            for (Tag t : l) writePayload(t, out);
        } else {
            ValueTag v = (ValueTag) tag;
            switch (v.type) {
                case 1 -> out.writeByte((Byte) v.value);
                case 2 -> out.writeShort((Short) v.value);
                case 3 -> out.writeInt((Integer) v.value);
                case 4 -> out.writeLong((Long) v.value);
                case 5 -> out.writeFloat((Float) v.value);
                case 6 -> out.writeDouble((Double) v.value);
                case 7 -> { out.writeInt(((byte[]) v.value).length); out.write((byte[]) v.value); }
                case 8 -> out.writeUTF((String) v.value);
                case 11 -> { int[] a = (int[]) v.value; out.writeInt(a.length); for (int x : a) out.writeInt(x); }
                case 12 -> { long[] a = (long[]) v.value; out.writeInt(a.length); for (long x : a) out.writeLong(x); }
                default -> throw new IOException("Unknown NBT tag type " + v.type);
            }
        }
    }
}
