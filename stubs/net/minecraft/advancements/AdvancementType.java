// Stand-in for Minecraft's AdvancementType: task, challenge or goal (frame shape).
package net.minecraft.advancements;

public enum AdvancementType {
    TASK,
    CHALLENGE,
    GOAL
}
