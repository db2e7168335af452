/*
 * Defines an enchantment entity effect that gives a living entity a transient step-height
 * modifier, sized by a level-based amount taken at the current enchantment level. MAP_CODEC reads
 * and writes the single amount field, so the effect can be declared in enchantment data and
 * codec() hands it back for serialization.
 */
package dev.buildtool.ftech.enchantments;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.enchantment.EnchantedItemInUse;
import net.minecraft.world.item.enchantment.LevelBasedValue;
import net.minecraft.world.item.enchantment.effects.EnchantmentEntityEffect;
import net.minecraft.world.phys.Vec3;

/**
 * Raises the step height of the living entity it is applied to by the given amount. The modifier
 * has a fixed id, so applying it again replaces it instead of stacking.
 */
public record StepBoostEffect(LevelBasedValue amount) implements EnchantmentEntityEffect {
    /**
     * The field key amount is the name the effect's data uses; its value is any LevelBasedValue
     * form.
     */
    public static final MapCodec<StepBoostEffect> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            LevelBasedValue.CODEC.fieldOf("amount").forGetter(StepBoostEffect::amount)
    ).apply(instance, StepBoostEffect::new));

    /**
     * Every application of the effect, on any entity, shares this one modifier id.
     */
    private static final ResourceLocation MODIFIER_ID = ResourceLocation.fromNamespaceAndPath("f_tech", "step_boost");

    @Override
    public void apply(ServerLevel level, int enchantmentLevel, EnchantedItemInUse item, Entity entity, Vec3 origin) {
        // Entities that are not living have no attributes and are skipped.
        if (entity instanceof LivingEntity livingEntity) {
            AttributeInstance stepHeight = livingEntity.getAttribute(Attributes.STEP_HEIGHT);
            // getAttribute gives null when the entity's type lacks step height, and that case is
            // skipped.
            if (stepHeight != null) {
                // ADD_VALUE adds the amount to the attribute's value; an amount of 0.5 at this
                // level raises a step height of 1.0 to 1.5. A transient modifier is not saved with
                // the entity.
                stepHeight.addOrUpdateTransientModifier(new AttributeModifier(MODIFIER_ID,
                        amount.calculate(enchantmentLevel), AttributeModifier.Operation.ADD_VALUE));
            }
        }
    }

    @Override
    public MapCodec<StepBoostEffect> codec() {
        return MAP_CODEC;
    }
}
