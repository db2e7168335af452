// Stand-in for NeoForge's VariantBlockStateBuilder: models per block state variant; it writes nothing.
package net.neoforged.neoforge.client.model.generators;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;

public class VariantBlockStateBuilder {
    private final List<PartialBlockstate> variants = new ArrayList<>();

    VariantBlockStateBuilder(Block owner) {
    }

    public PartialBlockstate partialState() {
        return new PartialBlockstate(this);
    }

    /**
     * Calling this again replaces the models in this stub, while NeoForge rejects a state whose
     * models are already set.
     */
    public VariantBlockStateBuilder setModels(PartialBlockstate state, ConfiguredModel... models) {
        state.models.clear();
        state.models.addAll(Arrays.asList(models));
        // Matching is by identity here, unlike NeoForge, whose partial states are equal when their
        // set properties match.
        if (!variants.contains(state)) {
            variants.add(state);
        }
        return this;
    }

    public VariantBlockStateBuilder addModels(PartialBlockstate state, ConfiguredModel... models) {
        state.models.addAll(Arrays.asList(models));
        if (!variants.contains(state)) {
            variants.add(state);
        }
        return this;
    }

    public Object toJson() {
        return variants.toString();
    }

    public static class PartialBlockstate {
        private final VariantBlockStateBuilder outer;
        private final Map<Property<?>, Comparable<?>> setStates = new LinkedHashMap<>();
        private final List<ConfiguredModel> models = new ArrayList<>();

        PartialBlockstate(VariantBlockStateBuilder outer) {
            this.outer = outer;
        }

        public <T extends Comparable<T>> PartialBlockstate with(Property<T> property, T value) {
            // A property set twice is overwritten in this stub, while NeoForge throws.
            setStates.put(property, value);
            return this;
        }

        public ConfiguredModel.Builder<PartialBlockstate> modelForState() {
            return ConfiguredModel.builder(models -> {
                outer.addModels(this, models.toArray(new ConfiguredModel[0]));
                return this;
            });
        }

        public VariantBlockStateBuilder setModels(ConfiguredModel... models) {
            return outer.setModels(this, models);
        }

        public PartialBlockstate partialState() {
            return outer.partialState();
        }

        public Object toJson() {
            return outer.toJson();
        }

        @Override
        public String toString() {
            return setStates.toString();
        }
    }
}
