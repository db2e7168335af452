// Stand-in for NeoForge's ModConfigSpec: config entries with defaults; values live in memory.
package net.neoforged.neoforge.common;

import java.util.Objects;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;
import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec implements IConfigSpec {
    private ModConfigSpec() {
    }

    /** Values live in memory only: nothing to write. */
    public void save() {
    }

    public static class Builder {
        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            return Pair.of(result, build());
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return new BooleanValue(defaultValue);
        }

        /**
         * The path, min and max are ignored here, so set accepts any integer, while NeoForge
         * checks the range.
         */
        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return new IntValue(defaultValue);
        }

        public ModConfigSpec build() {
            return new ModConfigSpec();
        }
    }

    /** One entry's current value. */
    public static class ConfigValue<T> implements Supplier<T> {
        private T value;

        ConfigValue(T defaultValue) {
            this.value = defaultValue;
        }

        @Override
        public T get() {
            // Readable at any time in this stub, unlike NeoForge, which throws before the config
            // is loaded.
            return value;
        }

        public void set(T value) {
            this.value = Objects.requireNonNull(value);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(Boolean defaultValue) {
            super(defaultValue);
        }
    }

    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(Integer defaultValue) {
            super(defaultValue);
        }

        @Override
        public int getAsInt() {
            return get();
        }
    }
}
