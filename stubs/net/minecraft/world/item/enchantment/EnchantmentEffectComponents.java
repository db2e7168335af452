// Stand-in for Minecraft's EnchantmentEffectComponents: the keys of an enchantment's effects.
package net.minecraft.world.item.enchantment;

import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.enchantment.effects.EnchantmentAttributeEffect;

public class EnchantmentEffectComponents {
    public static final DataComponentType<List<EnchantmentAttributeEffect>> ATTRIBUTES = DataComponentType.<List<EnchantmentAttributeEffect>>builder().build();
}
