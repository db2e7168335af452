// Stand-in for Minecraft's Language: the translation table (the host fills it with the mod's language entries).
package net.minecraft.locale;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Language {
    private static volatile Language instance = new Simple(new ConcurrentHashMap<>());

    public static Language getInstance() {
        return instance;
    }

    public abstract String getOrDefault(String key, String defaultValue);

    public String getOrDefault(String key) {
        return getOrDefault(key, key);
    }

    /** Stand-in: adds translations to the current table. */
    public void putAll(Map<String, String> entries) {
        throw new UnsupportedOperationException();
    }

    /** Stand-in: a language backed by a map (the host puts the translations into it). */
    public static class Simple extends Language {
        private final Map<String, String> entries;

        public Simple(Map<String, String> entries) {
            this.entries = entries;
        }

        @Override
        public String getOrDefault(String key, String defaultValue) {
            return entries.getOrDefault(key, defaultValue);
        }

        @Override
        public void putAll(Map<String, String> more) {
            entries.putAll(more);
        }
    }
}
