// Stand-in for Minecraft's ClientLevel: the client's view of the world, sharing the server world's blocks and block entities.
package net.minecraft.client.multiplayer;

import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel serverLevel;

    /** Stand-in: a client view over the given server world (same block states, same block entity objects, same time). */
    public ClientLevel(ServerLevel viewOf) {
        super(viewOf, true);
        this.serverLevel = viewOf;
    }

    /** The client has no server. */
    @Override
    public MinecraftServer getServer() {
        return null;
    }

    /** Stand-in: the server world this view shows. */
    public ServerLevel serverLevel() {
        return serverLevel;
    }

    public void addEntity(Entity entity) {
        addFreshEntity(entity);
    }

    /** One client tick: block entities through their client tickers. */
    public void tick(BooleanSupplier hasTimeLeft) {
        tickBlockEntities();
    }
}
