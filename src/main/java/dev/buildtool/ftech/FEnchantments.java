/*
 * Registers one enchantment entity effect type through its codec and declares a key for looking up
 * an enchantment by id.
 */
package dev.buildtool.ftech;

import com.mojang.serialization.MapCodec;

import dev.buildtool.ftech.enchantments.StepBoostEffect;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FEnchantments {
    static final DeferredRegister<MapCodec<? extends EnchantmentEntityEffect>> ENTITY_ENCHANTMENT_EFFECTS =
            DeferredRegister.create(Registries.ENCHANTMENT_ENTITY_EFFECT_TYPE, "f_tech");

    /**
     * Registering the map codec lets enchantment definitions name f_tech:step_boost as an effect
     * type and decode its fields.
     */
    public static final DeferredHolder<MapCodec<? extends  EnchantmentEntityEffect>, MapCodec<StepBoostEffect>> STEP_BOOST =
            ENTITY_ENCHANTMENT_EFFECTS.register("step_boost", () -> StepBoostEffect.MAP_CODEC);

    /**
     * This is only a key. It resolves against the enchantment registry, which is loaded from data,
     * so lookups find nothing unless an entry with this id exists.
     */
    public static final ResourceKey<Enchantment> ITEM_KEEPER = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("f_tech", "item_keeper"));
}
