// Stand-in for Minecraft's CompoundTag: an NBT map from names to tags.
package net.minecraft.nbt;

import com.mojang.serialization.Codec;

import java.io.DataOutput;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * NBT compound backed by a HashMap; typed getters return 0, empty or a new tag when the key is
 * missing or holds another type.
 */
public class CompoundTag implements Tag {
    /**
     * Input that is neither a compound nor a map decodes to an empty compound here, where the game
     * reports an error.
     */
    public static final Codec<CompoundTag> CODEC = Codec.of(tag -> tag,
            data -> data instanceof CompoundTag t ? t : data instanceof java.util.Map<?, ?> m ? (CompoundTag) NbtOps.INSTANCE.fromJava(m) : new CompoundTag());

    private final Map<String, Tag> tags;

    protected CompoundTag(Map<String, Tag> tags) {
        this.tags = tags;
    }

    public CompoundTag() {
        this(new HashMap<>());
    }

    @Override
    public void write(DataOutput output) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            Tag tag = e.getValue();
            output.writeByte(tag.getId());
            if (tag.getId() != TAG_END) {
                output.writeUTF(e.getKey());
                tag.write(output);
            }
        }
        output.writeByte(TAG_END);
    }

    public Set<String> getAllKeys() {
        return tags.keySet();
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    public Tag put(String key, Tag value) {
        if (value == null) {
            throw new IllegalArgumentException("Invalid null NBT value with key " + key);
        }
        return tags.put(key, value);
    }

    public void putByte(String key, byte value) {
        tags.put(key, ByteTag.valueOf(value));
    }

    public void putShort(String key, short value) {
        tags.put(key, ShortTag.valueOf(value));
    }

    public void putInt(String key, int value) {
        tags.put(key, IntTag.valueOf(value));
    }

    public void putLong(String key, long value) {
        tags.put(key, LongTag.valueOf(value));
    }

    public void putUUID(String key, UUID value) {
        tags.put(key, new IntArrayTag(uuidToIntArray(value)));
    }

    public UUID getUUID(String key) {
        int[] a = getIntArray(key);
        if (a.length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + a.length + ".");
        }
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public boolean hasUUID(String key) {
        Tag tag = get(key);
        return tag instanceof IntArrayTag t && t.getAsIntArray().length == 4;
    }

    static int[] uuidToIntArray(UUID uuid) {
        long m = uuid.getMostSignificantBits();
        long l = uuid.getLeastSignificantBits();
        return new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l};
    }

    public void putFloat(String key, float value) {
        tags.put(key, FloatTag.valueOf(value));
    }

    public void putString(String key, String value) {
        tags.put(key, StringTag.valueOf(value));
    }

    public void putBoolean(String key, boolean value) {
        tags.put(key, ByteTag.valueOf(value));
    }

    public Tag get(String key) {
        return tags.get(key);
    }

    public byte getTagType(String key) {
        Tag tag = tags.get(key);
        return tag == null ? TAG_END : tag.getId();
    }

    public boolean contains(String key) {
        return tags.containsKey(key);
    }

    public boolean contains(String key, int type) {
        int t = getTagType(key);
        if (t == type) {
            return true;
        }
        if (type != TAG_ANY_NUMERIC) {
            return false;
        }
        return t == TAG_BYTE || t == TAG_SHORT || t == TAG_INT || t == TAG_LONG || t == TAG_FLOAT || t == TAG_DOUBLE;
    }

    public byte getByte(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).getAsByte() : 0;
    }

    public short getShort(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).getAsShort() : 0;
    }

    public int getInt(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).getAsInt() : 0;
    }

    public long getLong(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).getAsLong() : 0L;
    }

    public float getFloat(String key) {
        return contains(key, TAG_ANY_NUMERIC) ? ((NumericTag) tags.get(key)).getAsFloat() : 0.0F;
    }

    public String getString(String key) {
        return contains(key, TAG_STRING) ? tags.get(key).getAsString() : "";
    }

    public int[] getIntArray(String key) {
        return contains(key, TAG_INT_ARRAY) ? ((IntArrayTag) tags.get(key)).getAsIntArray() : new int[0];
    }

    public CompoundTag getCompound(String key) {
        return contains(key, TAG_COMPOUND) ? (CompoundTag) tags.get(key) : new CompoundTag();
    }

    public ListTag getList(String key, int type) {
        if (getTagType(key) == TAG_LIST) {
            ListTag list = (ListTag) tags.get(key);
            if (!list.isEmpty() && list.getElementType() != type) {
                return new ListTag();
            }
            return list;
        }
        return new ListTag();
    }

    public boolean getBoolean(String key) {
        return getByte(key) != 0;
    }

    public void remove(String key) {
        tags.remove(key);
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    @Override
    public CompoundTag copy() {
        Map<String, Tag> copy = new HashMap<>();
        tags.forEach((k, v) -> copy.put(k, v.copy()));
        return new CompoundTag(copy);
    }

    public CompoundTag merge(CompoundTag other) {
        for (String key : other.tags.keySet()) {
            Tag tag = other.tags.get(key);
            if (tag.getId() == TAG_COMPOUND && tags.get(key) instanceof CompoundTag mine) {
                mine.merge((CompoundTag) tag);
            } else {
                put(key, tag.copy());
            }
        }
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof CompoundTag t && tags.equals(t.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String getAsString() {
        StringBuilder sb = new StringBuilder("{");
        boolean first = true;
        // Keys come out in map order, neither sorted nor quoted, unlike the game's text form,
        // which sorts keys and quotes those that need it.
        for (Map.Entry<String, Tag> e : new LinkedHashMap<>(tags).entrySet()) {
            if (!first) {
                sb.append(',');
            }
            first = false;
            sb.append(e.getKey()).append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    @Override
    public String toString() {
        return getAsString();
    }
}
