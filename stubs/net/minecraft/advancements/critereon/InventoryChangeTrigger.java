// Stand-in for Minecraft's InventoryChangeTrigger: "has these items" criteria (plain data).
package net.minecraft.advancements.critereon;

import java.util.Arrays;
import java.util.List;

import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger {
    public record TriggerInstance(List<Item> items) implements CriterionTriggerInstance {
        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            // Keeps only the item list, unlike Minecraft's criterion, which matches item
            // predicates with count and slot conditions.
            return new Criterion<>("minecraft:inventory_changed", new TriggerInstance(Arrays.stream(items).map(ItemLike::asItem).toList()));
        }
    }
}
