// Stand-in for NeoForge's TicketController: keeps chunks loaded on behalf of blocks; here it records the forced chunks.
package net.neoforged.neoforge.common.world.chunk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;

public record TicketController(ResourceLocation id) {
    private static final Map<ResourceLocation, Map<ForcedChunk, Boolean>> FORCED = new LinkedHashMap<>();

    /** One chunk forced by a block owner in a level; the value in the map says whether it also ticks. */
    public record ForcedChunk(ServerLevel level, BlockPos owner, ChunkPos chunk) {
    }

    public boolean forceChunk(ServerLevel level, BlockPos owner, int chunkX, int chunkZ, boolean add, boolean ticking) {
        Map<ForcedChunk, Boolean> forced = FORCED.computeIfAbsent(id, i -> new LinkedHashMap<>());
        ForcedChunk key = new ForcedChunk(level, owner.immutable(), new ChunkPos(chunkX, chunkZ));
        if (add) {
            return forced.put(key, ticking) == null;
        }
        return forced.remove(key) != null;
    }

    /** The chunks this controller keeps forced now, with their owners. */
    public Set<ForcedChunk> getForcedChunks() {
        Map<ForcedChunk, Boolean> forced = FORCED.get(id);
        return forced == null ? Set.of() : Collections.unmodifiableSet(new LinkedHashSet<>(forced.keySet()));
    }

    /** Whether the chunk at chunkX/chunkZ in the level is kept forced by this controller. */
    public boolean isForced(ServerLevel level, int chunkX, int chunkZ) {
        ChunkPos pos = new ChunkPos(chunkX, chunkZ);
        return getForcedChunks().stream().anyMatch(c -> c.level() == level && c.chunk().equals(pos));
    }
}
