// Stand-in for Minecraft's IntTag: an NBT int.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int data;

    IntTag(int data) {
        this.data = data;
    }

    public static IntTag valueOf(int data) {
        return new IntTag(data);
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeInt(data);
    }

    @Override
    public byte getId() {
        return TAG_INT;
    }

    @Override
    public IntTag copy() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof IntTag t && data == t.data;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(data);
    }

    @Override
    public long getAsLong() {
        return (long) data;
    }

    @Override
    public int getAsInt() {
        return (int) data;
    }

    @Override
    public short getAsShort() {
        return (short) ((int) data & 0xFFFF);
    }

    @Override
    public byte getAsByte() {
        return (byte) ((int) data & 0xFF);
    }

    @Override
    public double getAsDouble() {
        return data;
    }

    @Override
    public float getAsFloat() {
        return (float) data;
    }

    @Override
    public Number getAsNumber() {
        return data;
    }

    @Override
    public String getAsString() {
        return data + "";
    }
}
