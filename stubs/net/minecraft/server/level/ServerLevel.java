// Stand-in for Minecraft's ServerLevel: the server's world.
package net.minecraft.server.level;

import java.util.function.BooleanSupplier;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
        this.dataStorage = new DimensionDataStorage(registryAccess());
        server.addLevel(this);
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    public StructureTemplateManager getStructureManager() {
        return server.getStructureManager();
    }

    /** One tick of this world: time, block entities (server tickers), entities. */
    public void tick(BooleanSupplier hasTimeLeft) {
        // The hasTimeLeft argument is ignored; the real tick also passes it to chunk ticking and
        // runs weather and other world systems.
        tickTime();
        tickBlockEntities();
        tickEntities();
    }

}
