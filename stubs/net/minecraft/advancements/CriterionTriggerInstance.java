// Stand-in for Minecraft's CriterionTriggerInstance: the condition data of one criterion.
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
