// Stand-in for Minecraft's NbtOps: NBT as a codec data format.
package net.minecraft.nbt;

import com.mojang.serialization.DynamicOps;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NbtOps implements DynamicOps<Tag> {
    public static final NbtOps INSTANCE = new NbtOps();

    protected NbtOps() {
    }

    @Override
    public Tag fromJava(Object data) {
        if (data == null) {
            return EndTag.INSTANCE;
        }
        if (data instanceof Tag tag) {
            return tag;
        }
        if (data instanceof Boolean b) {
            return ByteTag.valueOf(b);
        }
        if (data instanceof Byte v) {
            return ByteTag.valueOf(v);
        }
        if (data instanceof Short v) {
            return ShortTag.valueOf(v);
        }
        if (data instanceof Integer v) {
            return IntTag.valueOf(v);
        }
        if (data instanceof Long v) {
            return LongTag.valueOf(v);
        }
        if (data instanceof Float v) {
            return FloatTag.valueOf(v);
        }
        if (data instanceof Double v) {
            return DoubleTag.valueOf(v);
        }
        if (data instanceof String s) {
            return StringTag.valueOf(s);
        }
        if (data instanceof List<?> list) {
            ListTag tag = new ListTag();
            for (Object o : list) {
                Tag t = fromJava(o);
                if (!tag.isEmpty() && tag.getElementType() != t.getId()) {
                    CompoundTag wrapper = new CompoundTag();
                    wrapper.put("", t);
                    t = wrapper;
                }
                tag.add(t);
            }
            return tag;
        }
        if (data instanceof Map<?, ?> map) {
            CompoundTag tag = new CompoundTag();
            map.forEach((k, v) -> tag.put(String.valueOf(k), fromJava(v)));
            return tag;
        }
        throw new IllegalArgumentException("Can't turn " + data.getClass() + " into NBT");
    }

    @Override
    public Object toJava(Tag tag) {
        if (tag == null || tag instanceof EndTag) {
            return null;
        }
        if (tag instanceof NumericTag n) {
            return n.getAsNumber();
        }
        if (tag instanceof StringTag s) {
            return s.getAsString();
        }
        if (tag instanceof CompoundTag c) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (String key : c.getAllKeys()) {
                map.put(key, toJava(c.get(key)));
            }
            return map;
        }
        if (tag instanceof CollectionTag<?> list) {
            List<Object> out = new ArrayList<>();
            for (Tag t : list) {
                out.add(toJava(t));
            }
            return out;
        }
        throw new IllegalArgumentException("Unknown tag " + tag);
    }
}
