// Stand-in for Minecraft's IntTag: an NBT int.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class IntTag extends NumericTag {
    private final int data;

    IntTag(int data) {
        this.data = data;
    }

    /**
     * Always a new tag here; the game's IntTag reuses cached instances for -128 to 1024.
     */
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
    public Number getAsNumber() {
        return data;
    }

    @Override
    public String getAsString() {
        return data + "";
    }
}
