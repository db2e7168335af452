// Stand-in for Minecraft's DimensionDataStorage: a level's saved data by name; "disk" is an in-memory map of tags.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    /**
     * Nothing ever fills this map, so get only finds data that set cached; the game reads data it
     * lacks from files on disk.
     */
    private final Map<String, CompoundTag> stored = new HashMap<>();
    private final HolderLookup.Provider registries;

    public DimensionDataStorage(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
        T data = get(factory, name);
        if (data != null) return data;
        T created = factory.constructor().get();
        set(name, created);
        return created;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
        SavedData data = cache.get(name);
        if (data == null && stored.containsKey(name)) {
            data = factory.deserializer().apply(stored.get(name).getCompound("data"), registries);
            cache.put(name, data);
        }
        return (T) data;
    }

    public void set(String name, SavedData data) {
        cache.put(name, data);
    }

}
