// Stand-in for Minecraft's ByteTag: an NBT byte (also used for booleans).
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

/**
 * Immutable NBT byte; valueOf shares instances only for 0 and 1, unlike the game, which caches
 * every byte value.
 */
public class ByteTag extends NumericTag {
    public static final ByteTag ZERO = new ByteTag((byte) 0);
    public static final ByteTag ONE = new ByteTag((byte) 1);

    private final byte data;

    ByteTag(byte data) {
        this.data = data;
    }

    public static ByteTag valueOf(byte data) {
        return data == 0 ? ZERO : data == 1 ? ONE : new ByteTag(data);
    }

    public static ByteTag valueOf(boolean data) {
        return data ? ONE : ZERO;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeByte(data);
    }

    @Override
    public byte getId() {
        return TAG_BYTE;
    }

    @Override
    public ByteTag copy() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ByteTag t && data == t.data;
    }

    @Override
    public int hashCode() {
        return data;
    }

    @Override
    public Number getAsNumber() {
        return data;
    }

    @Override
    public String getAsString() {
        return data + "b";
    }
}
