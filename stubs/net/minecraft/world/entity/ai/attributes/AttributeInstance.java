// Stand-in for Minecraft's AttributeInstance: an entity's value of one attribute with its modifiers.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.value().getDefaultValue();
    }

    public void addOrUpdateTransientModifier(AttributeModifier modifier) {
        // Modifiers are only stored; this stub has no value computation that applies them.
        modifiers.put(modifier.id(), modifier);
    }

}
