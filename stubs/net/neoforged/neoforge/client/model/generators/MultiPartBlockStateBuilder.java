// Stand-in for NeoForge's MultiPartBlockStateBuilder: model parts shown under state conditions; it writes nothing.
package net.neoforged.neoforge.client.model.generators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class MultiPartBlockStateBuilder {
    private final Block owner;
    private final List<PartBuilder> parts = new ArrayList<>();

    MultiPartBlockStateBuilder(Block owner) {
        this.owner = owner;
    }

    public ConfiguredModel.Builder<PartBuilder> part() {
        return ConfiguredModel.builder(models -> new PartBuilder(this, models));
    }

    /**
     * Returns a count text here, not the JSON that NeoForge builds.
     */
    public Object toJson() {
        return parts.size() + " parts for " + owner;
    }

    public static class PartBuilder {
        private final MultiPartBlockStateBuilder outer;
        private final Map<Property<?>, List<Comparable<?>>> conditions = new LinkedHashMap<>();

        PartBuilder(MultiPartBlockStateBuilder outer, List<ConfiguredModel> models) {
            this.outer = outer;
        }

        @SafeVarargs
        public final <T extends Comparable<T>> PartBuilder condition(Property<T> property, T... values) {
            // A repeated property replaces its values in this stub, while NeoForge rejects setting
            // one twice.
            conditions.put(property, new ArrayList<>(Arrays.asList(values)));
            return this;
        }

        public MultiPartBlockStateBuilder end() {
            outer.parts.add(this);
            return outer;
        }
    }
}
