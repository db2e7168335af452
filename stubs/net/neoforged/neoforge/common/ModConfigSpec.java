// Stand-in for NeoForge's ModConfigSpec: config entries with defaults, ranges and comments; values live in memory.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.IntSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;
import net.neoforged.fml.config.IConfigSpec;
import org.apache.commons.lang3.tuple.Pair;

public class ModConfigSpec implements IConfigSpec {
    private final Map<List<String>, ValueSpec> specs;
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, Object> saved = new LinkedHashMap<>();
    private int saveCount;

    private ModConfigSpec(Map<List<String>, ValueSpec> specs, List<ConfigValue<?>> values) {
        this.specs = specs;
        this.values = values;
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }

    public boolean isLoaded() {
        return true;
    }

    /** The value spec at a dotted path, or null. */
    public ValueSpec get(String path) {
        return specs.get(split(path));
    }

    public ValueSpec get(List<String> path) {
        return specs.get(path);
    }

    /** This spec itself stands for the real nested spec config: get(path) gives a ValueSpec. */
    public ModConfigSpec getSpec() {
        return this;
    }

    public List<ConfigValue<?>> getValues() {
        return Collections.unmodifiableList(values);
    }

    /** Keeps the current values as the saved ones. */
    public void save() {
        for (ConfigValue<?> value : values) {
            saved.put(value.getPath(), value.get());
        }
        saveCount++;
    }

    /** The values as of the last save (path -> value). */
    public Map<List<String>, Object> getSavedValues() {
        return Collections.unmodifiableMap(saved);
    }

    public int getSaveCount() {
        return saveCount;
    }

    /** Puts every value back to its default (as a freshly loaded default config). */
    public void resetToDefaults() {
        for (ConfigValue<?> value : values) {
            value.reset();
        }
    }

    private static List<String> split(String path) {
        return Arrays.asList(path.split("\\."));
    }

    public static class Builder {
        private final Map<List<String>, ValueSpec> specs = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> currentPath = new ArrayList<>();
        private String[] comment = new String[0];
        private String translationKey;
        private boolean worldRestart;

        public <T> Pair<T, ModConfigSpec> configure(Function<Builder, T> consumer) {
            T result = consumer.apply(this);
            return Pair.of(result, build());
        }

        public Builder comment(String comment) {
            this.comment = new String[]{comment};
            return this;
        }

        public Builder comment(String... comment) {
            this.comment = comment;
            return this;
        }

        public Builder translation(String translationKey) {
            this.translationKey = translationKey;
            return this;
        }

        public Builder worldRestart() {
            this.worldRestart = true;
            return this;
        }

        public Builder push(String path) {
            currentPath.addAll(split(path));
            comment = new String[0];
            translationKey = null;
            return this;
        }

        public Builder push(List<String> path) {
            currentPath.addAll(path);
            return this;
        }

        public Builder pop() {
            return pop(1);
        }

        public Builder pop(int count) {
            if (count > currentPath.size()) {
                throw new IllegalArgumentException("Attempted to pop " + count + " elements when we only had: " + currentPath);
            }
            for (int i = 0; i < count; i++) {
                currentPath.removeLast();
            }
            return this;
        }

        private List<String> pathOf(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.addAll(split(name));
            return Collections.unmodifiableList(path);
        }

        private <V, T extends ConfigValue<V>> T add(String name, V defaultValue, Range<?> range, Predicate<Object> validator, Function<List<String>, T> make) {
            List<String> path = pathOf(name);
            if (specs.containsKey(path)) {
                throw new IllegalArgumentException("Duplicate config value: " + String.join(".", path));
            }
            specs.put(path, new ValueSpec(defaultValue, range, validator, comment, translationKey, worldRestart));
            comment = new String[0];
            translationKey = null;
            worldRestart = false;
            T value = make.apply(path);
            values.add(value);
            return value;
        }

        public <T> ConfigValue<T> define(String path, T defaultValue) {
            return define(path, defaultValue, o -> o != null && defaultValue.getClass().isInstance(o));
        }

        public <T> ConfigValue<T> define(String path, T defaultValue, Predicate<Object> validator) {
            return add(path, defaultValue, null, validator, p -> new ConfigValue<>(p, defaultValue));
        }

        public <T> ConfigValue<T> define(String path, Supplier<T> defaultSupplier, Predicate<Object> validator) {
            T defaultValue = defaultSupplier.get();
            return add(path, defaultValue, null, validator, p -> new ConfigValue<>(p, defaultValue));
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(path, defaultValue, null, o -> o instanceof Boolean, p -> new BooleanValue(p, defaultValue));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            Range<Integer> range = new Range<>(Integer.class, min, max);
            return add(path, defaultValue, range, range::test, p -> new IntValue(p, defaultValue));
        }

        public LongValue defineInRange(String path, long defaultValue, long min, long max) {
            Range<Long> range = new Range<>(Long.class, min, max);
            return add(path, defaultValue, range, range::test, p -> new LongValue(p, defaultValue));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            Range<Double> range = new Range<>(Double.class, min, max);
            return add(path, defaultValue, range, range::test, p -> new DoubleValue(p, defaultValue));
        }

        public <V extends Enum<V>> EnumValue<V> defineEnum(String path, V defaultValue) {
            return add(path, defaultValue, null, o -> defaultValue.getDeclaringClass().isInstance(o), p -> new EnumValue<>(p, defaultValue));
        }

        public ModConfigSpec build() {
            if (!currentPath.isEmpty()) {
                throw new IllegalArgumentException("Missing pop() for " + currentPath);
            }
            ModConfigSpec spec = new ModConfigSpec(new LinkedHashMap<>(specs), new ArrayList<>(values));
            for (ConfigValue<?> value : values) {
                value.spec = spec;
            }
            return spec;
        }
    }

    /** The allowed closed range of a number entry. */
    public static class Range<V extends Comparable<? super V>> implements Predicate<Object> {
        private final Class<? extends V> clazz;
        private final V min;
        private final V max;

        private Range(Class<V> clazz, V min, V max) {
            this.clazz = clazz;
            this.min = min;
            this.max = max;
        }

        public Class<? extends V> getClazz() {
            return clazz;
        }

        public V getMin() {
            return min;
        }

        public V getMax() {
            return max;
        }

        @Override
        public boolean test(Object t) {
            if (!clazz.isInstance(t)) {
                return false;
            }
            V value = clazz.cast(t);
            return value.compareTo(min) >= 0 && value.compareTo(max) <= 0;
        }

        public Object correct(Object value, Object def) {
            if (!clazz.isInstance(value)) {
                return def;
            }
            V v = clazz.cast(value);
            return v.compareTo(min) < 0 ? min : v.compareTo(max) > 0 ? max : value;
        }

        @Override
        public String toString() {
            return "[" + min + " ~ " + max + "]";
        }
    }

    /** What an entry accepts: its default, range, comment and translation key. */
    public static class ValueSpec {
        private final Object defaultValue;
        private final Range<?> range;
        private final Predicate<Object> validator;
        private final String[] comment;
        private final String translationKey;
        private final boolean worldRestart;

        private ValueSpec(Object defaultValue, Range<?> range, Predicate<Object> validator, String[] comment, String translationKey, boolean worldRestart) {
            this.defaultValue = defaultValue;
            this.range = range;
            this.validator = validator;
            this.comment = comment;
            this.translationKey = translationKey;
            this.worldRestart = worldRestart;
        }

        public String getComment() {
            return comment.length == 0 ? null : String.join("\n", comment);
        }

        public String getTranslationKey() {
            return translationKey;
        }

        @SuppressWarnings("unchecked")
        public <V extends Comparable<? super V>> Range<V> getRange() {
            return (Range<V>) range;
        }

        public boolean needsWorldRestart() {
            return worldRestart;
        }

        public Object getDefault() {
            return defaultValue;
        }

        public boolean test(Object value) {
            return validator.test(value);
        }

        public Object correct(Object value) {
            return range == null ? (test(value) ? value : defaultValue) : range.correct(value, defaultValue);
        }
    }

    /** One entry's current value. */
    public static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private T value;
        ModConfigSpec spec;

        ConfigValue(List<String> path, T defaultValue) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.value = defaultValue;
        }

        public List<String> getPath() {
            return path;
        }

        @Override
        public T get() {
            return value;
        }

        public T getRaw() {
            return value;
        }

        public T getDefault() {
            return defaultValue;
        }

        public void set(T value) {
            this.value = Objects.requireNonNull(value);
        }

        public void save() {
            Objects.requireNonNull(spec, "Cannot save config value without assigned Config object present");
            spec.save();
        }

        public ValueSpec getSpec() {
            return spec == null ? null : spec.get(path);
        }

        public void clearCache() {
        }

        void reset() {
            this.value = defaultValue;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> implements BooleanSupplier {
        BooleanValue(List<String> path, Boolean defaultValue) {
            super(path, defaultValue);
        }

        @Override
        public boolean getAsBoolean() {
            return get();
        }

        public boolean isTrue() {
            return getAsBoolean();
        }

        public boolean isFalse() {
            return !getAsBoolean();
        }
    }

    public static class IntValue extends ConfigValue<Integer> implements IntSupplier {
        IntValue(List<String> path, Integer defaultValue) {
            super(path, defaultValue);
        }

        @Override
        public int getAsInt() {
            return get();
        }
    }

    public static class LongValue extends ConfigValue<Long> {
        LongValue(List<String> path, Long defaultValue) {
            super(path, defaultValue);
        }

        public long getAsLong() {
            return get();
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double defaultValue) {
            super(path, defaultValue);
        }

        public double getAsDouble() {
            return get();
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(List<String> path, T defaultValue) {
            super(path, defaultValue);
        }
    }
}
