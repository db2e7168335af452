// Stand-in for Minecraft's LongArrayTag: an NBT array of longs.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public class LongArrayTag extends CollectionTag<LongTag> {
    private long[] data;

    public LongArrayTag(long[] data) {
        this.data = data;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeInt(data.length);
        for (long v : data) {
            output.writeLong(v);
        }
    }

    @Override
    public byte getId() {
        return TAG_LONG_ARRAY;
    }

    @Override
    public LongArrayTag copy() {
        return new LongArrayTag(data.clone());
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof LongArrayTag t && Arrays.equals(data, t.data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }

    @Override
    public int size() {
        return data.length;
    }

    @Override
    public LongTag get(int index) {
        return LongTag.valueOf(data[index]);
    }

    @Override
    public LongTag set(int index, LongTag tag) {
        long old = data[index];
        data[index] = tag.getAsLong();
        return LongTag.valueOf(old);
    }

    @Override
    public void add(int index, LongTag tag) {
        long[] next = new long[data.length + 1];
        System.arraycopy(data, 0, next, 0, index);
        next[index] = tag.getAsLong();
        System.arraycopy(data, index, next, index + 1, data.length - index);
        data = next;
    }

    @Override
    public LongTag remove(int index) {
        long old = data[index];
        long[] next = new long[data.length - 1];
        System.arraycopy(data, 0, next, 0, index);
        System.arraycopy(data, index + 1, next, index, data.length - index - 1);
        data = next;
        return LongTag.valueOf(old);
    }

    @Override
    public boolean setTag(int index, Tag tag) {
        if (tag instanceof NumericTag n) {
            data[index] = n.getAsLong();
            return true;
        }
        return false;
    }

    @Override
    public boolean addTag(int index, Tag tag) {
        if (tag instanceof NumericTag n) {
            add(index, LongTag.valueOf(n.getAsLong()));
            return true;
        }
        return false;
    }

    @Override
    public byte getElementType() {
        return TAG_LONG;
    }

    @Override
    public void clear() {
        data = new long[0];
    }

    @Override
    public String getAsString() {
        return Arrays.toString(data);
    }

    @Override
    public String toString() {
        return getAsString();
    }
}
