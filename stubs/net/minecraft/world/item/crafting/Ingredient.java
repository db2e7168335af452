// Stand-in for Minecraft's Ingredient: matches stacks by item or item tag (tags resolve when tested).
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient EMPTY = new Ingredient(List.of());

    /** Values are written as item ids, or "#tag" for a tag. */
    public static final Codec<Ingredient> CODEC = Codec.STRING.listOf().xmap(Ingredient::fromStrings, Ingredient::toStrings);
    /**
     * Unlike Minecraft's non-empty codec, which rejects an ingredient with no values, this is the
     * plain codec, so an empty list decodes to EMPTY.
     */
    public static final Codec<Ingredient> CODEC_NONEMPTY = CODEC;

    /**
     * Writes each value as an id string and keeps tags as "#tag"; Minecraft instead writes the
     * item stacks the ingredient resolves to.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = new StreamCodec<>() {
        @Override
        public Ingredient decode(RegistryFriendlyByteBuf buf) {
            int n = buf.readVarInt();
            List<String> values = new ArrayList<>(n);
            for (int i = 0; i < n; i++) {
                values.add(buf.readUtf());
            }
            return fromStrings(values);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, Ingredient ingredient) {
            List<String> values = ingredient.toStrings();
            buf.writeVarInt(values.size());
            for (String value : values) {
                buf.writeUtf(value);
            }
        }
    };

    private final List<Value> values;

    protected Ingredient(List<Value> values) {
        this.values = List.copyOf(values);
    }

    public static Ingredient of() {
        return EMPTY;
    }

    public static Ingredient of(ItemLike... items) {
        return of(Arrays.stream(items).map(ItemStack::new));
    }

    public static Ingredient of(ItemStack... stacks) {
        return of(Arrays.stream(stacks));
    }

    public static Ingredient of(Stream<ItemStack> stacks) {
        List<Value> values = stacks.filter(s -> !s.isEmpty()).map(s -> (Value) new ItemValue(s.getItem())).toList();
        return values.isEmpty() ? EMPTY : new Ingredient(values);
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(new TagValue(tag)));
    }

    /** The stacks this ingredient accepts (one per item). */
    public ItemStack[] getItems() {
        Set<Item> items = new LinkedHashSet<>();
        for (Value value : values) {
            items.addAll(value.items());
        }
        return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) {
            return false;
        }
        if (isEmpty()) {
            return stack.isEmpty();
        }
        for (Value value : values) {
            if (value.matches(stack)) {
                return true;
            }
        }
        return false;
    }

    public boolean isEmpty() {
        return values.isEmpty();
    }

    private List<String> toStrings() {
        List<String> out = new ArrayList<>();
        for (Value value : values) {
            out.add(value instanceof TagValue(TagKey<Item> tag) ? "#" + tag.location() : BuiltInRegistries.ITEM.getKey(((ItemValue) value).item()).toString());
        }
        return out;
    }

    private static Ingredient fromStrings(List<String> strings) {
        List<Value> values = new ArrayList<>();
        for (String s : strings) {
            if (s.startsWith("#")) {
                values.add(new TagValue(TagKey.create(Registries.ITEM, ResourceLocation.parse(s.substring(1)))));
            } else {
                values.add(new ItemValue(BuiltInRegistries.ITEM.get(ResourceLocation.parse(s))));
            }
        }
        return values.isEmpty() ? EMPTY : new Ingredient(values);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof Ingredient other && values.equals(other.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Ingredient" + toStrings();
    }

    /** One accepted thing: an item or a tag. */
    public sealed interface Value permits ItemValue, TagValue {
        List<Item> items();

        boolean matches(ItemStack stack);
    }

    public record ItemValue(Item item) implements Value {
        @Override
        public List<Item> items() {
            return List.of(item);
        }

        @Override
        public boolean matches(ItemStack stack) {
            return stack.is(item);
        }
    }

    public record TagValue(TagKey<Item> tag) implements Value {
        @Override
        public List<Item> items() {
            List<Item> items = new ArrayList<>();
            for (Holder<Item> holder : BuiltInRegistries.ITEM.getTagOrEmpty(tag)) {
                items.add(holder.value());
            }
            return items;
        }

        @Override
        public boolean matches(ItemStack stack) {
            return !stack.isEmpty() && stack.is(tag);
        }
    }
}
