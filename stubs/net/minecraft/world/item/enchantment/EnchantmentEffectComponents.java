// Stand-in for Minecraft's EnchantmentEffectComponents: the keys of an enchantment's effects.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.enchantment.effects.EnchantmentAttributeEffect;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;

public class EnchantmentEffectComponents {
    public static final DataComponentType<List<EnchantmentAttributeEffect>> ATTRIBUTES = DataComponentType.<List<EnchantmentAttributeEffect>>builder().build();
    public static final DataComponentType<List<EnchantmentEntityEffect>> TICK = DataComponentType.<List<EnchantmentEntityEffect>>builder().build();
}
