// Stand-in for FML's ModList: the set of loaded mods, by id.
package net.neoforged.fml;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Map<String, ModContainer> mods = new LinkedHashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    /** Called by the host for every mod it constructs. */
    public void addMod(ModContainer container) {
        mods.put(container.getModId(), container);
    }

    public boolean isLoaded(String modId) {
        return mods.containsKey(modId);
    }

    public Optional<? extends ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(mods.get(modId));
    }

    /** The id of the first mod constructed, used as the sender of messages that name none. */
    public String firstModId() {
        return mods.isEmpty() ? "" : mods.keySet().iterator().next();
    }

    public int size() {
        return mods.size();
    }
}
