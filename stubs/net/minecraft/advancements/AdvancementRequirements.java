// Stand-in for Minecraft's AdvancementRequirements: which criteria must be met (all of some groups).
package net.minecraft.advancements;

import java.util.Collection;
import java.util.List;

public record AdvancementRequirements(List<List<String>> requirements) {
    public static final AdvancementRequirements EMPTY = new AdvancementRequirements(List.of());

    public static AdvancementRequirements allOf(Collection<String> criteria) {
        return new AdvancementRequirements(criteria.stream().map(List::of).toList());
    }

    public interface Strategy {
        Strategy AND = AdvancementRequirements::allOf;

        AdvancementRequirements create(Collection<String> criteria);
    }
}
