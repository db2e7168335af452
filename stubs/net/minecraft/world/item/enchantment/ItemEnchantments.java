// Stand-in for Minecraft's ItemEnchantments component: enchantments and their levels on a stack.
package net.minecraft.world.item.enchantment;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public final class ItemEnchantments {
    public static final ItemEnchantments EMPTY = new ItemEnchantments(new LinkedHashMap<>(), true);

    /** Holders seen so far by their key, so saved and synced enchantments can be found again by name. */
    private static final Map<String, Holder<Enchantment>> KNOWN = new ConcurrentHashMap<>();

    /**
     * Saves enchantments by key name only and rebuilds them from holders already seen in KNOWN,
     * unlike Minecraft, which resolves keys through the enchantment registry; a name not seen in
     * this process is dropped, and the tooltip flag is not saved, so loading always gives true.
     */
    public static final Codec<ItemEnchantments> CODEC = Codec.unboundedMap(Codec.STRING, Codec.INT).xmap(ItemEnchantments::fromNames, ItemEnchantments::toNames);
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemEnchantments> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ItemEnchantments decode(RegistryFriendlyByteBuf buf) {
            int n = buf.readVarInt();
            Map<String, Integer> names = new LinkedHashMap<>();
            for (int i = 0; i < n; i++) {
                names.put(buf.readUtf(), buf.readVarInt());
            }
            boolean tooltip = buf.readBoolean();
            // Names go through KNOWN as in CODEC, so an enchantment not yet seen in this process
            // is left out of the decoded set.
            ItemEnchantments e = fromNames(names);
            return tooltip ? e : e.withTooltip(false);
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ItemEnchantments enchantments) {
            Map<String, Integer> names = enchantments.toNames();
            buf.writeVarInt(names.size());
            names.forEach((name, level) -> {
                buf.writeUtf(name);
                buf.writeVarInt(level);
            });
            buf.writeBoolean(enchantments.showInTooltip);
        }
    };

    final Map<Holder<Enchantment>, Integer> enchantments;
    final boolean showInTooltip;

    ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments, boolean showInTooltip) {
        this.enchantments = enchantments;
        this.showInTooltip = showInTooltip;
        enchantments.keySet().forEach(ItemEnchantments::remember);
    }

    private static String nameOf(Holder<Enchantment> holder) {
        return holder.unwrapKey().map(k -> k.location().toString()).orElse(String.valueOf(System.identityHashCode(holder)));
    }

    private static void remember(Holder<Enchantment> holder) {
        KNOWN.putIfAbsent(nameOf(holder), holder);
    }

    private static ItemEnchantments fromNames(Map<String, Integer> names) {
        Map<Holder<Enchantment>, Integer> map = new LinkedHashMap<>();
        names.forEach((name, level) -> {
            Holder<Enchantment> holder = KNOWN.get(name);
            if (holder != null) {
                map.put(holder, level);
            }
        });
        return new ItemEnchantments(map, true);
    }

    private Map<String, Integer> toNames() {
        Map<String, Integer> names = new LinkedHashMap<>();
        enchantments.forEach((holder, level) -> names.put(nameOf(holder), level));
        return names;
    }

    public ItemEnchantments withTooltip(boolean showInTooltip) {
        return new ItemEnchantments(enchantments, showInTooltip);
    }

    public int getLevel(Holder<Enchantment> enchantment) {
        return enchantments.getOrDefault(enchantment, 0);
    }

    public Set<Holder<Enchantment>> keySet() {
        return Collections.unmodifiableSet(enchantments.keySet());
    }

    public boolean isEmpty() {
        return enchantments.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return this == o || o instanceof ItemEnchantments other && showInTooltip == other.showInTooltip && enchantments.equals(other.enchantments);
    }

    @Override
    public int hashCode() {
        return enchantments.hashCode() * 31 + (showInTooltip ? 1 : 0);
    }

    @Override
    public String toString() {
        return "ItemEnchantments{" + toNames() + "}";
    }

    public static class Mutable {
        private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
        private final boolean showInTooltip;

        public Mutable(ItemEnchantments from) {
            this.enchantments.putAll(from.enchantments);
            this.showInTooltip = from.showInTooltip;
        }

        public void upgrade(Holder<Enchantment> enchantment, int level) {
            if (level > 0) {
                enchantments.merge(enchantment, Math.min(level, Enchantment.MAX_LEVEL), Integer::max);
            }
        }

        public void removeIf(Predicate<Holder<Enchantment>> predicate) {
            enchantments.keySet().removeIf(predicate);
        }

        public ItemEnchantments toImmutable() {
            return new ItemEnchantments(new LinkedHashMap<>(enchantments), showInTooltip);
        }
    }
}
