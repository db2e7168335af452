// Stand-in for Minecraft's ItemProperties: the model properties registered per item.
package net.minecraft.client.renderer.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ItemProperties {
    /** Properties by item, then by property id. */
    public static final Map<Item, Map<ResourceLocation, ItemPropertyFunction>> PROPERTIES = new HashMap<>();
    private static final Map<ResourceLocation, ItemPropertyFunction> GENERIC_PROPERTIES = new HashMap<>();

    public static ItemPropertyFunction registerGeneric(ResourceLocation key, ItemPropertyFunction property) {
        GENERIC_PROPERTIES.put(key, property);
        return property;
    }

    public static void register(Item item, ResourceLocation key, ClampedItemPropertyFunction property) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<>()).put(key, property);
    }

    public static ItemPropertyFunction getProperty(ItemStack stack, ResourceLocation key) {
        ItemPropertyFunction generic = GENERIC_PROPERTIES.get(key);
        if (generic != null) {
            return generic;
        }
        Map<ResourceLocation, ItemPropertyFunction> properties = PROPERTIES.get(stack.getItem());
        return properties == null ? null : properties.get(key);
    }
}
