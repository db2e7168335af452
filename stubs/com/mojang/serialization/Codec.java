// Stand-in for DataFixerUpper's Codec: turns a value into plain Java data (numbers, strings, lists, maps) and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Boolean> BOOL = of(v -> v, d -> d instanceof Boolean b ? b : ((Number) d).intValue() != 0);
    Codec<Integer> INT = of(v -> v, d -> ((Number) d).intValue());
    Codec<Float> FLOAT = of(v -> v, d -> ((Number) d).floatValue());
    Codec<String> STRING = of(v -> v, d -> (String) d);

    /** Writes the value as plain Java data. */
    Object encode(A value);

    /** Reads the value back from plain Java data. */
    A decode(Object data);

    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        try {
            return DataResult.success(ops.fromJava(encode(value)));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Can't encode " + value + ": " + e);
        }
    }

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        try {
            return DataResult.success(decode(ops.toJava(input)));
        } catch (RuntimeException e) {
            return DataResult.error(() -> "Can't decode " + input + ": " + e);
        }
    }

    static <A> Codec<A> of(Function<? super A, Object> encoder, Function<Object, ? extends A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object data) {
                return decoder.apply(data);
            }
        };
    }

    static <A> Codec<A> unit(A value) {
        return of(v -> Map.of(), d -> value);
    }

    static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
        return of(map -> {
            Map<Object, Object> out = new LinkedHashMap<>();
            map.forEach((k, v) -> out.put(keyCodec.encode(k), valueCodec.encode(v)));
            return out;
        }, data -> {
            Map<K, V> out = new LinkedHashMap<>();
            ((Map<?, ?>) data).forEach((k, v) -> out.put(keyCodec.decode(k), valueCodec.decode(v)));
            return out;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        Codec<A> self = this;
        return MapCodec.of((value, map) -> map.put(name, self.encode(value)), map -> {
            if (!map.containsKey(name)) {
                throw new IllegalStateException("No key " + name);
            }
            return self.decode(map.get(name));
        });
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return MapCodec.of((value, map) -> value.ifPresent(v -> map.put(name, self.encode(v))),
                map -> map.containsKey(name) ? Optional.of(self.decode(map.get(name))) : Optional.empty());
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        // This stub always writes the field, even when the value equals the default;
        // DataFixerUpper's version leaves the field out in that case.
        return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue), v -> Optional.of(v));
    }

    default Codec<List<A>> listOf() {
        return listOf(0, Integer.MAX_VALUE);
    }

    default Codec<List<A>> listOf(int min, int max) {
        Codec<A> self = this;
        return of(list -> {
            List<Object> out = new ArrayList<>();
            for (A a : list) {
                out.add(self.encode(a));
            }
            return out;
        }, data -> {
            List<A> out = new ArrayList<>();
            for (Object o : (List<?>) data) {
                out.add(self.decode(o));
            }
            if (out.size() < min || out.size() > max) {
                throw new IllegalStateException("List size " + out.size() + " outside of range [" + min + ":" + max + "]");
            }
            return out;
        });
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(s -> self.encode(from.apply(s)), d -> to.apply(self.decode(d)));
    }
}
