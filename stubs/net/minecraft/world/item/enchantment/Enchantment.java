// Stand-in for Minecraft's Enchantment: a data-defined enchantment (definition, costs, effects).
package net.minecraft.world.item.enchantment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.HolderSet;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.Item;

/**
 * Unlike Minecraft's Enchantment, there is no exclusive set, and effects are a plain map rather
 * than a component map.
 */
public record Enchantment(Component description, EnchantmentDefinition definition, Map<DataComponentType<?>, Object> effects) {
    public static final int MAX_LEVEL = 255;

    public static Cost constantCost(int cost) {
        return new Cost(cost, 0);
    }

    public static EnchantmentDefinition definition(HolderSet<Item> supportedItems, int weight, int maxLevel, Cost minCost, Cost maxCost,
                                                   int anvilCost, EquipmentSlotGroup... slots) {
        return new EnchantmentDefinition(supportedItems, Optional.empty(), weight, maxLevel, minCost, maxCost, anvilCost, List.of(slots));
    }

    public static Builder enchantment(EnchantmentDefinition definition) {
        return new Builder(definition);
    }

    public int getMinCost(int level) {
        return definition.minCost().calculate(level);
    }

    public record Cost(int base, int perLevelAboveFirst) {
        public int calculate(int level) {
            return base + perLevelAboveFirst * (level - 1);
        }
    }

    public record EnchantmentDefinition(HolderSet<Item> supportedItems, Optional<HolderSet<Item>> primaryItems, int weight, int maxLevel,
                                        Cost minCost, Cost maxCost, int anvilCost, List<EquipmentSlotGroup> slots) {
    }

    public static class Builder {
        private final EnchantmentDefinition definition;
        private final Map<DataComponentType<?>, Object> effects = new LinkedHashMap<>();

        public Builder(EnchantmentDefinition definition) {
            this.definition = definition;
        }

        @SuppressWarnings("unchecked")
        public <E> Builder withEffect(DataComponentType<List<E>> type, E effect) {
            ((List<E>) effects.computeIfAbsent(type, t -> new ArrayList<E>())).add(effect);
            return this;
        }

        public Enchantment build(ResourceLocation id) {
            return new Enchantment(Component.translatable("enchantment." + id.getNamespace() + "." + id.getPath()), definition, Map.copyOf(effects));
        }
    }
}
