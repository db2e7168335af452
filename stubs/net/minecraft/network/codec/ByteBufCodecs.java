// Stand-in for Minecraft's ByteBufCodecs: stream codecs for primitives, strings, tags, collections, maps and registry entries.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.Utf8String;
import net.minecraft.network.VarInt;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public interface ByteBufCodecs {
    int MAX_INITIAL_COLLECTION_SIZE = 65536;

    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);
    StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);
    StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = StreamCodec.of(ByteBufCodecs::writeTag, b -> {
        Tag tag = readTag(b);
        if (tag instanceof CompoundTag compound) {
            return compound;
        }
        throw new IllegalStateException("Expected a compound tag, got " + tag);
    });
    /**
     * Here the trusted codec is the same object as COMPOUND_TAG; in Minecraft, COMPOUND_TAG reads
     * under a size quota and TRUSTED_COMPOUND_TAG reads without one.
     */
    StreamCodec<ByteBuf, CompoundTag> TRUSTED_COMPOUND_TAG = COMPOUND_TAG;

    private static void writeTag(ByteBuf buf, Tag tag) {
        try {
            NbtIo.writeAnyTag(tag, new ByteBufOutputStream(buf));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Tag readTag(ByteBuf buf) {
        try {
            return NbtIo.readAnyTag(new ByteBufInputStream(buf));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    static StreamCodec<ByteBuf, String> stringUtf8(int maxLength) {
        return StreamCodec.of((b, s) -> Utf8String.write(b, s, maxLength), b -> Utf8String.read(b, maxLength));
    }

    /**
     * Failures here and in writeCount are IllegalStateException, where Minecraft throws
     * DecoderException and EncoderException.
     */
    static int readCount(ByteBuf buf, int maxSize) {
        int count = VarInt.read(buf);
        if (count > maxSize) {
            throw new IllegalStateException(count + " elements exceeded max size of: " + maxSize);
        }
        return count;
    }

    static void writeCount(ByteBuf buf, int count, int maxSize) {
        if (count > maxSize) {
            throw new IllegalStateException(count + " elements exceeded max size of: " + maxSize);
        }
        VarInt.write(buf, count);
    }

    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> element) {
        return collection(factory, element, Integer.MAX_VALUE);
    }

    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec<B, C> collection(IntFunction<C> factory, StreamCodec<? super B, V> element, int maxSize) {
        return StreamCodec.of((b, c) -> {
            writeCount(b, c.size(), maxSize);
            for (V v : c) {
                element.encode(b, v);
            }
        }, b -> {
            int count = readCount(b, maxSize);
            C c = factory.apply(Math.min(count, MAX_INITIAL_COLLECTION_SIZE));
            for (int i = 0; i < count; i++) {
                c.add(element.decode(b));
            }
            return c;
        });
    }

    static <B extends ByteBuf, V, C extends Collection<V>> StreamCodec.CodecOperation<B, V, C> collection(IntFunction<C> factory) {
        return codec -> collection(factory, codec);
    }

    static <B extends ByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(IntFunction<? extends M> factory, StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec) {
        return map(factory, keyCodec, valueCodec, Integer.MAX_VALUE);
    }

    static <B extends ByteBuf, K, V, M extends Map<K, V>> StreamCodec<B, M> map(IntFunction<? extends M> factory, StreamCodec<? super B, K> keyCodec, StreamCodec<? super B, V> valueCodec, int maxSize) {
        return StreamCodec.of((b, m) -> {
            writeCount(b, m.size(), maxSize);
            m.forEach((k, v) -> {
                keyCodec.encode(b, k);
                valueCodec.encode(b, v);
            });
        }, b -> {
            int count = readCount(b, maxSize);
            M m = factory.apply(Math.min(count, MAX_INITIAL_COLLECTION_SIZE));
            for (int i = 0; i < count; i++) {
                K k = keyCodec.decode(b);
                V v = valueCodec.decode(b);
                m.put(k, v);
            }
            return m;
        });
    }

    static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
        return StreamCodec.of((b, v) -> VarInt.write(b, toId.applyAsInt(v)), b -> byId.apply(VarInt.read(b)));
    }

    /**
     * The value goes on the wire in a type-tagged format of Java objects that only this stub
     * reads, and the buffer's registries play no part; Minecraft encodes the codec's output as an
     * NBT tag with registry-aware ops and a size quota.
     */
    static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
        return StreamCodec.of((b, v) -> writeJava(b, codec.encode(v)), b -> codec.decode(readJava(b)));
    }

    /**
     * Writes one type byte, from 0 for null to 11 for an NBT tag, then the value; lists and maps
     * put a VarInt count before their entries and recurse, and any other type throws.
     */
    private static void writeJava(ByteBuf b, Object o) {
        if (o == null) {
            b.writeByte(0);
        } else if (o instanceof Boolean v) {
            b.writeByte(1);
            b.writeBoolean(v);
        } else if (o instanceof Byte v) {
            b.writeByte(2);
            b.writeByte(v);
        } else if (o instanceof Short v) {
            b.writeByte(3);
            b.writeShort(v);
        } else if (o instanceof Integer v) {
            b.writeByte(4);
            b.writeInt(v);
        } else if (o instanceof Long v) {
            b.writeByte(5);
            b.writeLong(v);
        } else if (o instanceof Float v) {
            b.writeByte(6);
            b.writeFloat(v);
        } else if (o instanceof Double v) {
            b.writeByte(7);
            b.writeDouble(v);
        } else if (o instanceof String v) {
            b.writeByte(8);
            // A limit of Integer.MAX_VALUE / 4 keeps maxLength * 3 in Utf8String.read at
            // 1610612733, inside int range.
            Utf8String.write(b, v, Integer.MAX_VALUE / 4);
        } else if (o instanceof List<?> l) {
            b.writeByte(9);
            VarInt.write(b, l.size());
            for (Object e : l) {
                writeJava(b, e);
            }
        } else if (o instanceof Map<?, ?> m) {
            b.writeByte(10);
            VarInt.write(b, m.size());
            m.forEach((k, v) -> {
                writeJava(b, k);
                writeJava(b, v);
            });
        } else if (o instanceof Tag t) {
            b.writeByte(11);
            writeTag(b, t);
        } else {
            throw new IllegalArgumentException("Can't send " + o.getClass());
        }
    }

    private static Object readJava(ByteBuf b) {
        int type = b.readByte();
        return switch (type) {
            case 0 -> null;
            case 1 -> b.readBoolean();
            case 2 -> b.readByte();
            case 3 -> b.readShort();
            case 4 -> b.readInt();
            case 5 -> b.readLong();
            case 6 -> b.readFloat();
            case 7 -> b.readDouble();
            case 8 -> Utf8String.read(b, Integer.MAX_VALUE / 4);
            case 9 -> {
                int n = VarInt.read(b);
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < n; i++) {
                    list.add(readJava(b));
                }
                yield list;
            }
            case 10 -> {
                int n = VarInt.read(b);
                Map<Object, Object> map = new LinkedHashMap<>();
                for (int i = 0; i < n; i++) {
                    Object k = readJava(b);
                    map.put(k, readJava(b));
                }
                yield map;
            }
            case 11 -> readTag(b);
            default -> throw new IllegalStateException("Unknown data type " + type);
        };
    }
}
