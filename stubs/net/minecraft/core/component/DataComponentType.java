// Stand-in for Minecraft's DataComponentType: a kind of item data, with its save codec and network codec.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface DataComponentType<T> {
    Codec<T> codec();

    StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec();

    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        public DataComponentType<T> build() {
            // If networkSynchronized was never called, streamCodec() gives null in this stub; the
            // game's builder derives a network codec from the persistent codec, and throws when
            // neither was given.
            Codec<T> c = codec;
            StreamCodec<? super RegistryFriendlyByteBuf, T> s = streamCodec;
            return new Simple<>(c, s);
        }
    }

    class Simple<T> implements DataComponentType<T> {
        private final Codec<T> codec;
        private final StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec;

        Simple(Codec<T> codec, StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
            this.codec = codec;
            this.streamCodec = streamCodec;
        }

        @Override
        public Codec<T> codec() {
            return codec;
        }

        @Override
        public StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec() {
            return streamCodec;
        }

        @Override
        public String toString() {
            net.minecraft.resources.ResourceLocation id = net.minecraft.core.registries.BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this);
            return id != null ? id.toString() : "DataComponentType@" + Integer.toHexString(hashCode());
        }
    }
}
