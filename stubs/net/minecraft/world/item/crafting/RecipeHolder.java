// Stand-in for Minecraft's RecipeHolder: a recipe with its id.
package net.minecraft.world.item.crafting;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;

public record RecipeHolder<T extends Recipe<?>>(ResourceLocation id, T value) {
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final StreamCodec<RegistryFriendlyByteBuf, RecipeHolder<?>> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public RecipeHolder<?> decode(RegistryFriendlyByteBuf buf) {
            ResourceLocation id = ResourceLocation.parse(buf.readUtf());
            RecipeSerializer<?> serializer = net.minecraft.core.registries.BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(buf.readUtf()));
            return new RecipeHolder(id, (Recipe<?>) ((StreamCodec) serializer.streamCodec()).decode(buf));
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, RecipeHolder<?> holder) {
            buf.writeUtf(holder.id().toString());
            RecipeSerializer<?> serializer = holder.value().getSerializer();
            buf.writeUtf(net.minecraft.core.registries.BuiltInRegistries.RECIPE_SERIALIZER.getKey(serializer).toString());
            ((StreamCodec) serializer.streamCodec()).encode(buf, holder.value());
        }
    };

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof RecipeHolder<?> other && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id.toString();
    }
}
