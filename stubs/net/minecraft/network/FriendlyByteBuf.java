// Stand-in for Minecraft's FriendlyByteBuf: a growable byte buffer with ints, booleans and var-int arrays.
package net.minecraft.network;

import java.util.Arrays;

public class FriendlyByteBuf {
    private byte[] bytes = new byte[16];
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf writeByte(int value) {
        if (writerIndex == bytes.length) {
            bytes = Arrays.copyOf(bytes, bytes.length * 2);
        }
        bytes[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        if (readerIndex >= writerIndex) {
            throw new IndexOutOfBoundsException("read past the end of the buffer");
        }
        return bytes[readerIndex++];
    }

    public FriendlyByteBuf writeInt(int value) {
        for (int shift = 24; shift >= 0; shift -= 8) {
            writeByte(value >>> shift);
        }
        return this;
    }

    public int readInt() {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = value << 8 | readByte() & 0xFF;
        }
        return value;
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte(value & 0x7F | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    /**
     * This stub has no five-byte limit, while Minecraft's readVarInt throws on a var-int that runs
     * longer.
     */
    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte read;
        do {
            read = readByte();
            value |= (read & 0x7F) << shift;
            shift += 7;
        } while ((read & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf m_130089_(int[] array) {
        m_130130_(array.length);
        for (int value : array) {
            m_130130_(value);
        }
        return this;
    }

    /**
     * Minecraft rejects an array length above the readable bytes, but the stub allocates whatever
     * length it reads.
     */
    public int[] m_130100_() {
        int[] array = new int[m_130242_()];
        for (int i = 0; i < array.length; i++) {
            array[i] = m_130242_();
        }
        return array;
    }
}
