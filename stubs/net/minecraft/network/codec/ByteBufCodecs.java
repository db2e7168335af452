// Stand-in for Minecraft's ByteBufCodecs: stream codecs for primitives, strings, tags, collections, maps and registry entries.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufInputStream;
import io.netty.buffer.ByteBufOutputStream;
import net.minecraft.core.Holder;
import net.minecraft.core.IdMap;
import net.minecraft.core.Registry;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.Utf8String;
import net.minecraft.network.VarInt;
import net.minecraft.network.VarLong;
import net.minecraft.resources.ResourceKey;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public interface ByteBufCodecs {
    int MAX_INITIAL_COLLECTION_SIZE = 65536;

    StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
    StreamCodec<ByteBuf, Byte> BYTE = StreamCodec.of((b, v) -> b.writeByte(v), ByteBuf::readByte);
    StreamCodec<ByteBuf, Short> SHORT = StreamCodec.of((b, v) -> b.writeShort(v), ByteBuf::readShort);
    StreamCodec<ByteBuf, Integer> UNSIGNED_SHORT = StreamCodec.of(ByteBuf::writeShort, ByteBuf::readUnsignedShort);
    StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
    StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);
    StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of(VarLong::write, VarLong::read);
    StreamCodec<ByteBuf, Long> LONG = StreamCodec.of(ByteBuf::writeLong, ByteBuf::readLong);
    StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
    StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);
    StreamCodec<ByteBuf, byte[]> BYTE_ARRAY = StreamCodec.of((b, v) -> {
        VarInt.write(b, v.length);
        b.writeBytes(v);
    }, b -> {
        byte[] bytes = new byte[VarInt.read(b)];
        b.readBytes(bytes);
        return bytes;
    });
    StreamCodec<ByteBuf, String> STRING_UTF8 = stringUtf8(32767);
    StreamCodec<ByteBuf, Tag> TAG = StreamCodec.of(ByteBufCodecs::writeTag, ByteBufCodecs::readTag);
    StreamCodec<ByteBuf, CompoundTag> COMPOUND_TAG = StreamCodec.of(ByteBufCodecs::writeTag, b -> {
        Tag tag = readTag(b);
        if (tag instanceof CompoundTag compound) {
            return compound;
        }
        throw new IllegalStateException("Expected a compound tag, got " + tag);
    });
    StreamCodec<ByteBuf, CompoundTag> TRUSTED_COMPOUND_TAG = COMPOUND_TAG;
    StreamCodec<ByteBuf, Optional<CompoundTag>> OPTIONAL_COMPOUND_TAG = optional(COMPOUND_TAG);
    StreamCodec<ByteBuf, Vector3f> VECTOR3F = StreamCodec.of((b, v) -> {
        b.writeFloat(v.x());
        b.writeFloat(v.y());
        b.writeFloat(v.z());
    }, b -> new Vector3f(b.readFloat(), b.readFloat(), b.readFloat()));
    StreamCodec<ByteBuf, Quaternionf> QUATERNIONF = StreamCodec.of((b, q) -> {
        b.writeFloat(q.x());
        b.writeFloat(q.y());
        b.writeFloat(q.z());
        b.writeFloat(q.w());
    }, b -> new Quaternionf(b.readFloat(), b.readFloat(), b.readFloat(), b.readFloat()));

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

    static StreamCodec<ByteBuf, byte[]> byteArray(int maxSize) {
        return StreamCodec.of((b, v) -> {
            if (v.length > maxSize) {
                throw new IllegalStateException("ByteArray with size " + v.length + " is bigger than allowed " + maxSize);
            }
            VarInt.write(b, v.length);
            b.writeBytes(v);
        }, b -> {
            int size = VarInt.read(b);
            if (size > maxSize) {
                throw new IllegalStateException("ByteArray with size " + size + " is bigger than allowed " + maxSize);
            }
            byte[] bytes = new byte[size];
            b.readBytes(bytes);
            return bytes;
        });
    }

    static <B extends ByteBuf, V> StreamCodec<B, Optional<V>> optional(StreamCodec<B, V> codec) {
        return StreamCodec.of((b, o) -> {
            if (o.isPresent()) {
                b.writeBoolean(true);
                codec.encode(b, o.get());
            } else {
                b.writeBoolean(false);
            }
        }, b -> b.readBoolean() ? Optional.of(codec.decode(b)) : Optional.empty());
    }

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

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list() {
        return codec -> collection(ArrayList::new, codec);
    }

    static <B extends ByteBuf, V> StreamCodec.CodecOperation<B, V, List<V>> list(int maxSize) {
        return codec -> collection(ArrayList::new, codec, maxSize);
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

    static <T> StreamCodec<ByteBuf, T> idMapper(IdMap<T> map) {
        return idMapper(map::byIdOrThrow, map::getIdOrThrow);
    }

    /** An entry of the registry with the given key, sent by its numeric id in that registry. */
    static <T> StreamCodec<RegistryFriendlyByteBuf, T> registry(ResourceKey<? extends Registry<T>> key) {
        return StreamCodec.of((b, v) -> VarInt.write(b, b.registryAccess().registryOrThrow(key).getIdOrThrow(v)),
                b -> b.registryAccess().registryOrThrow(key).byIdOrThrow(VarInt.read(b)));
    }

    static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holderRegistry(ResourceKey<? extends Registry<T>> key) {
        return StreamCodec.of((b, h) -> VarInt.write(b, b.registryAccess().registryOrThrow(key).getIdOrThrow(h.value())),
                b -> b.registryAccess().registryOrThrow(key).wrapAsHolder(b.registryAccess().registryOrThrow(key).byIdOrThrow(VarInt.read(b))));
    }

    static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holder(ResourceKey<? extends Registry<T>> key, StreamCodec<? super RegistryFriendlyByteBuf, T> direct) {
        return holderRegistry(key);
    }

    /** Sends a value through its Codec's plain Java form. */
    static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
        return StreamCodec.of((b, v) -> writeJava(b, codec.encode(v)), b -> codec.decode(readJava(b)));
    }

    static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
        return StreamCodec.of((b, v) -> writeJava(b, codec.encode(v)), b -> codec.decode(readJava(b)));
    }

    static <T> StreamCodec<ByteBuf, T> fromCodecTrusted(Codec<T> codec) {
        return fromCodec(codec);
    }

    static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistriesTrusted(Codec<T> codec) {
        return fromCodecWithRegistries(codec);
    }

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
