// Stand-in for Minecraft's StringTag: an NBT string.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public class StringTag implements Tag {
    private static final StringTag EMPTY = new StringTag("");

    private final String data;

    private StringTag(String data) {
        this.data = data;
    }

    public static StringTag valueOf(String data) {
        return data.isEmpty() ? EMPTY : new StringTag(data);
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeUTF(data);
    }

    @Override
    public byte getId() {
        return TAG_STRING;
    }

    @Override
    public StringTag copy() {
        return this;
    }

    @Override
    public String getAsString() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof StringTag t && data.equals(t.data);
    }

    @Override
    public int hashCode() {
        return data.hashCode();
    }

    @Override
    public String toString() {
        // Always double-quotes; the game single-quotes text whose first quote character is a
        // double quote.
        return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
