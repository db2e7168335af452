// Stand-in for Minecraft's AdvancementRewards: experience and recipes given for an advancement.
package net.minecraft.advancements;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public record AdvancementRewards(int experience, List<ResourceLocation> recipes) {
    public static final AdvancementRewards EMPTY = new AdvancementRewards(0, List.of());
}
