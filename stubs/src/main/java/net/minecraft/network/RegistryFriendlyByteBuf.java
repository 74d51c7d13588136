// Stand-in for the game's network buffer: a growable big-endian byte array with a read position.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class RegistryFriendlyByteBuf {
    private byte[] data;
    private int size;
    private int read;

    public RegistryFriendlyByteBuf() {
        this(new byte[0]);
    }

    /** A buffer holding these bytes, ready to be read from the start. */
    public RegistryFriendlyByteBuf(byte[] bytes) {
        data = bytes.clone();
        size = bytes.length;
    }

    public byte[] toBytes() {
        return Arrays.copyOf(data, size);
    }

    public void writeBoolean(boolean value) {
        put(value ? 1 : 0, 1);
    }

    public boolean readBoolean() {
        return get(1) != 0;
    }

    public void writeInt(int value) {
        put(value, 4);
    }

    public int readInt() {
        return (int) get(4);
    }

    public void writeFloat(float value) {
        writeInt(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public void writeDouble(double value) {
        put(Double.doubleToLongBits(value), 8);
    }

    public double readDouble() {
        return Double.longBitsToDouble(get(8));
    }

    /** UTF-8 bytes after their count as an int. */
    public void writeUtf(String value) {
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        // The length is a four-byte int here; the game's buffer writes it as a VarInt and caps
        // strings read at 32767 characters.
        writeInt(bytes.length);
        for (byte b : bytes) {
            put(b, 1);
        }
    }

    public String readUtf() {
        int length = readInt();
        check(length);
        String value = new String(data, read, length, StandardCharsets.UTF_8);
        read += length;
        return value;
    }

    private void put(long value, int count) {
        if (size + count > data.length) {
            data = Arrays.copyOf(data, Math.max(16, 2 * (size + count)));
        }
        for (int k = count - 1; k >= 0; k--) {
            data[size++] = (byte) (value >>> (8 * k));
        }
    }

    private long get(int count) {
        check(count);
        long value = 0;
        for (int k = 0; k < count; k++) {
            value = (value << 8) | (data[read++] & 0xFF);
        }
        return value;
    }

    private void check(int count) {
        if (count < 0 || read + count > size) {
            throw new IndexOutOfBoundsException("Need " + count + " bytes at " + read + ", buffer has " + size);
        }
    }
}
