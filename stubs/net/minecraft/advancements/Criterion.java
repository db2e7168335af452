// Stand-in for Minecraft's Criterion: a named trigger with its condition data.
package net.minecraft.advancements;

public record Criterion<T extends CriterionTriggerInstance>(String trigger, T triggerInstance) {
}
