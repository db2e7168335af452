// Stand-in for DataFixerUpper's MapCodec: writes a value's fields into a plain Java map and reads them back.
package com.mojang.serialization;

import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Unlike DataFixerUpper's MapCodec, which encodes through DynamicOps into a record builder and
 * decodes to a DataResult, this stub writes to and reads from a plain Java map and returns the
 * decoded value directly.
 */
public abstract class MapCodec<A> {
    public abstract void encode(A value, Map<String, Object> map);

    public abstract A decode(Map<String, Object> map);

    public static <A> MapCodec<A> of(BiConsumer<A, Map<String, Object>> encoder, Function<Map<String, Object>, A> decoder) {
        return new MapCodec<>() {
            @Override
            public void encode(A value, Map<String, Object> map) {
                encoder.accept(value, map);
            }

            @Override
            public A decode(Map<String, Object> map) {
                return decoder.apply(map);
            }
        };
    }

    public static <A> MapCodec<A> unit(A value) {
        return of((v, m) -> { }, m -> value);
    }

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return Codec.of(v -> {
            Map<String, Object> map = new LinkedHashMap<>();
            self.encode(v, map);
            return map;
        }, d -> {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) d;
            return self.decode(map);
        });
    }

    public <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return RecordCodecBuilder.of(getter, this);
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return of((s, m) -> self.encode(from.apply(s), m), m -> to.apply(self.decode(m)));
    }
}
