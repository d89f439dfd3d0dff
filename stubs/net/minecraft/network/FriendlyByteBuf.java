// Stand-in for Minecraft 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraft.network;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/** Wraps a real Netty buffer: the ByteBuf calls the mod makes are delegated, the rest encode into it. */
public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    // --- ByteBuf calls, delegated ---
    public int readableBytes() {
        return source.readableBytes();
    }

    public boolean isReadable() {
        return source.isReadable();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return source.readBoolean();
    }

    public FriendlyByteBuf writeByte(int value) {
        source.writeByte(value);
        return this;
    }

    public byte readByte() {
        return source.readByte();
    }

    public FriendlyByteBuf writeInt(int value) {
        source.writeInt(value);
        return this;
    }

    public int readInt() {
        return source.readInt();
    }

    public FriendlyByteBuf writeLong(long value) {
        source.writeLong(value);
        return this;
    }

    public long readLong() {
        return source.readLong();
    }

    public FriendlyByteBuf writeFloat(float value) {
        source.writeFloat(value);
        return this;
    }

    public float readFloat() {
        return source.readFloat();
    }

    public FriendlyByteBuf writeDouble(double value) {
        source.writeDouble(value);
        return this;
    }

    public double readDouble() {
        return source.readDouble();
    }

    // --- Minecraft's encodings ---
    /** writeVarInt: 7 bits a byte, high bit set while more follow. */
    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        source.writeByte(value);
        return this;
    }

    /** readVarInt */
    public int m_130242_() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return value;
        }
    }

    /** writeVarIntArray */
    public FriendlyByteBuf m_130089_(int[] values) {
        m_130130_(values.length);
        for (int v : values) m_130130_(v);
        return this;
    }

    /** readVarIntArray */
    public int[] m_130100_() {
        int[] values = new int[m_130242_()];
        for (int i = 0; i < values.length; i++) values[i] = m_130242_();
        return values;
    }

    /** writeUtf */
    public FriendlyByteBuf m_130070_(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        source.writeBytes(bytes);
        return this;
    }

    /** readUtf */
    public String m_130277_() {
        return m_130136_(32767);
    }

    /** readUtf(maxLength) */
    public String m_130136_(int maxLength) {
        int length = m_130242_();
        if (length > maxLength * 4) throw new RuntimeException("String too long: " + length + " bytes > " + maxLength * 4);
        byte[] bytes = new byte[length];
        source.readBytes(bytes);
        String s = new String(bytes, StandardCharsets.UTF_8);
        if (s.length() > maxLength) throw new RuntimeException("String too long: " + s.length() + " > " + maxLength);
        return s;
    }

    /** writeResourceLocation */
    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    /** readResourceLocation */
    public ResourceLocation m_130281_() {
        return new ResourceLocation(m_130277_());
    }

    /** writeBlockPos */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        // The position goes as three ints, twelve bytes, where the game packs it into one long of
        // eight bytes.
        source.writeInt(pos.m_123341_());
        source.writeInt(pos.m_123342_());
        source.writeInt(pos.m_123343_());
        return this;
    }

    /** readBlockPos */
    public BlockPos m_130135_() {
        return new BlockPos(source.readInt(), source.readInt(), source.readInt());
    }

    /** writeUUID */
    public FriendlyByteBuf m_130077_(UUID id) {
        source.writeLong(id.getMostSignificantBits());
        source.writeLong(id.getLeastSignificantBits());
        return this;
    }

    /** readUUID */
    public UUID m_130259_() {
        return new UUID(source.readLong(), source.readLong());
    }

    /** writeEnum (by ordinal) */
    public FriendlyByteBuf m_130068_(Enum<?> value) {
        return m_130130_(value.ordinal());
    }

    /** readEnum */
    public <T extends Enum<T>> T m_130066_(Class<T> enumClass) {
        return enumClass.getEnumConstants()[m_130242_()];
    }

    /** writeNbt: a marker byte (0 = null), then the tag in NBT's binary form. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) {
            source.writeByte(0);
            return this;
        }
        // After the marker byte 1, NbtIo writes its own type byte 10. A present tag is therefore
        // one byte longer than in the game, which starts straight with the compound's type byte.
        source.writeByte(1);
        try {
            NbtIo.m_128941_(tag, new DataOutputStream(new ByteBufOutputStream(source)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    private CompoundTag readNbt() {
        if (source.readByte() == 0) return null;
        try {
            // No byte budget is kept, so the game's 2 MiB cap on compounds read from the network
            // is absent.
            return NbtIo.m_128928_(new DataInputStream(new ByteBufInputStream(source)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** writeItem: present flag, item id, count, tag. */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        return writeItemStack(stack, true);
    }

    /** Forge's writeItemStack; the tag is written whole either way. */
    public FriendlyByteBuf writeItemStack(ItemStack stack, boolean limitedTag) {
        if (stack.m_41619_()) {
            source.writeBoolean(false);
            return this;
        }
        source.writeBoolean(true);
        // The item goes as its registry name string and the count as a VarInt. The game writes the
        // item's numeric id as a VarInt and the count as a single byte.
        m_130085_(ForgeRegistries.ITEMS.getKey(stack.m_41720_()));
        m_130130_(stack.m_41613_());
        m_130079_(stack.m_41783_());
        return this;
    }

    /** readItem */
    public ItemStack m_130267_() {
        if (!source.readBoolean()) return ItemStack.f_41583_;
        Item item = ForgeRegistries.ITEMS.getValue(m_130281_());
        ItemStack stack = new ItemStack(item, m_130242_());
        stack.m_41751_(readNbt());
        return stack;
    }
}
