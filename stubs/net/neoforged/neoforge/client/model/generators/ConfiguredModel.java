// Stand-in for NeoForge's ConfiguredModel: a model with rotation, uv lock and weight for a blockstate.
package net.neoforged.neoforge.client.model.generators;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class ConfiguredModel {
    public static final int DEFAULT_WEIGHT = 1;

    /**
     * The constructor keeps none of its arguments in this stub, unlike NeoForge, which stores the
     * model, both rotations, uv lock and weight in public fields.
     */
    public ConfiguredModel(ModelFile model, int rotationX, int rotationY, boolean uvLock, int weight) {
    }

    public ConfiguredModel(ModelFile model, int rotationX, int rotationY, boolean uvLock) {
        this(model, rotationX, rotationY, uvLock, DEFAULT_WEIGHT);
    }

    public ConfiguredModel(ModelFile model) {
        this(model, 0, 0, false);
    }

    public static final class Builder<T> {
        private final Function<List<ConfiguredModel>, T> callback;
        private final List<ConfiguredModel> previous = new ArrayList<>();
        private ModelFile model;
        private int rotationX;
        private int rotationY;
        private boolean uvLock;
        private int weight = DEFAULT_WEIGHT;

        Builder(Function<List<ConfiguredModel>, T> callback) {
            this.callback = callback;
        }

        public Builder<T> modelFile(ModelFile model) {
            this.model = model;
            return this;
        }

        public Builder<T> rotationX(int rotationX) {
            this.rotationX = rotationX;
            return this;
        }

        public Builder<T> rotationY(int rotationY) {
            this.rotationY = rotationY;
            return this;
        }

        public ConfiguredModel buildLast() {
            return new ConfiguredModel(model, rotationX, rotationY, uvLock, weight);
        }

        public T addModel() {
            List<ConfiguredModel> all = new ArrayList<>(previous);
            all.add(buildLast());
            return callback.apply(all);
        }
    }

    static <T> Builder<T> builder(Function<List<ConfiguredModel>, T> callback) {
        return new Builder<>(callback);
    }
}
