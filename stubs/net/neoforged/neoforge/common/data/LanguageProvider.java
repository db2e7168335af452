// Stand-in for NeoForge's LanguageProvider: translation entries for one locale, each key once.
package net.neoforged.neoforge.common.data;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.GeneratedData;
import net.minecraft.data.PackOutput;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public abstract class LanguageProvider implements DataProvider {
    private final Map<String, String> data = new LinkedHashMap<>();
    private final String modid;
    private final String locale;

    public LanguageProvider(PackOutput output, String modid, String locale) {
        this.modid = modid;
        this.locale = locale;
    }

    protected abstract void addTranslations();

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        addTranslations();
        // Kept in memory here, unlike NeoForge, which writes a JSON file for the locale when there
        // are entries.
        GeneratedData.languages.computeIfAbsent(locale, k -> new LinkedHashMap<>()).putAll(data);
        if ("en_us".equals(locale)) {
            GeneratedData.translations.putAll(data);
        }
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() {
        return "Languages: " + locale + " for mod: " + modid;
    }

    public void addBlock(Supplier<? extends Block> key, String name) {
        add(key.get(), name);
    }

    public void add(Block key, String name) {
        add(key.getDescriptionId(), name);
    }

    public void addItem(Supplier<? extends Item> key, String name) {
        add(key.get(), name);
    }

    public void add(Item key, String name) {
        add(key.getDescriptionId(), name);
    }

    public void add(String key, String value) {
        if (data.put(key, value) != null) {
            throw new IllegalStateException("Duplicate translation key " + key);
        }
    }
}
