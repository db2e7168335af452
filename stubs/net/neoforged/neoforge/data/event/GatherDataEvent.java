// Stand-in for NeoForge's GatherDataEvent: hands the data generator and its helpers to the mod's listeners.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public class GatherDataEvent extends Event implements IModBusEvent {
    private final DataGenerator generator;
    private final ExistingFileHelper existingFileHelper;
    private final CompletableFuture<HolderLookup.Provider> lookupProvider;

    /**
     * The server and client flags are dropped here, whereas NeoForge's GatherDataEvent keeps them
     * and reports them through includeServer() and includeClient().
     */
    public GatherDataEvent(DataGenerator generator, ExistingFileHelper existingFileHelper,
                           CompletableFuture<HolderLookup.Provider> lookupProvider, boolean server, boolean client) {
        this.generator = generator;
        this.existingFileHelper = existingFileHelper;
        this.lookupProvider = lookupProvider;
    }

    /** Server and client data, a fresh generator, over the given registries. */
    public GatherDataEvent(HolderLookup.Provider registries) {
        this(new DataGenerator(), new ExistingFileHelper(), CompletableFuture.completedFuture(registries), true, true);
    }

    public DataGenerator getGenerator() {
        return generator;
    }

    public ExistingFileHelper getExistingFileHelper() {
        return existingFileHelper;
    }

    public CompletableFuture<HolderLookup.Provider> getLookupProvider() {
        return lookupProvider;
    }
}
