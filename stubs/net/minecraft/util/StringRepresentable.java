// Stand-in for Minecraft's StringRepresentable: values with a serialized name, and an enum codec by name.
package net.minecraft.util;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnumWithMapping(Supplier<E[]> values, java.util.function.Function<String, String> mapping) {
        return new EnumCodec<>(values.get());
    }

    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final E[] values;

        public EnumCodec(E[] values) {
            this.values = values;
        }

        public E byName(String name) {
            for (E e : values) {
                if (e.getSerializedName().equals(name)) {
                    return e;
                }
            }
            return null;
        }

        public E byName(String name, E fallback) {
            E e = byName(name);
            return e != null ? e : fallback;
        }

        @Override
        public Object encode(E value) {
            return value.getSerializedName();
        }

        @Override
        public E decode(Object data) {
            return byName((String) data);
        }
    }
}
