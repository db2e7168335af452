// Stand-in for Minecraft's EnchantmentHelper: reading and changing the enchantments of stacks.
package net.minecraft.world.item.enchantment;

import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class EnchantmentHelper {
    /** Books keep their enchantments as stored enchantments; other items as enchantments. */
    public static DataComponentType<ItemEnchantments> getComponentType(ItemStack stack) {
        return stack.is(Items.ENCHANTED_BOOK) ? DataComponents.STORED_ENCHANTMENTS : DataComponents.ENCHANTMENTS;
    }

    public static ItemEnchantments getEnchantmentsForCrafting(ItemStack stack) {
        return stack.getOrDefault(getComponentType(stack), ItemEnchantments.EMPTY);
    }

    public static ItemEnchantments updateEnchantments(ItemStack stack, Consumer<ItemEnchantments.Mutable> updater) {
        DataComponentType<ItemEnchantments> type = getComponentType(stack);
        ItemEnchantments current = stack.get(type);
        // With no such component on the stack, this stub runs the updater on an empty set and
        // stores the result, unlike Minecraft, which returns the empty set without running the
        // updater.
        if (current == null) {
            current = ItemEnchantments.EMPTY;
        }
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(current);
        updater.accept(mutable);
        ItemEnchantments updated = mutable.toImmutable();
        stack.set(type, updated);
        return updated;
    }

    public static boolean hasAnyEnchantments(ItemStack stack) {
        return !stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty()
                || !stack.getOrDefault(DataComponents.STORED_ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty();
    }
}
