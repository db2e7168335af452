// Stand-in for Minecraft's Level: one world's blocks, block entities and entities, kept in plain maps (air elsewhere).
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.neoforged.neoforge.capabilities.BlockCapability;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));

    public final boolean isClientSide;
    public final RandomSource random;
    private final ResourceKey<Level> dimension;
    /** Block states by position; positions not in the map hold air. Shared with the client view. */
    protected final Map<BlockPos, BlockState> blockStates;
    /** Block entities by position. Shared with the client view. */
    protected final Map<BlockPos, BlockEntity> blockEntities;
    /** Game time, in a one-element array so a client view shares it. */
    private final long[] gameTime;
    protected final List<Entity> entities = new ArrayList<>();
    private final List<BlockEntity> freshBlockEntities = new ArrayList<>();

    protected Level(ResourceKey<Level> dimension, boolean isClientSide) {
        this.dimension = dimension;
        this.isClientSide = isClientSide;
        this.random = RandomSource.create();
        this.blockStates = new HashMap<>();
        this.blockEntities = new HashMap<>();
        this.gameTime = new long[1];
    }

    /** A view of another level's blocks, block entities and time (the client view of the server world). */
    protected Level(Level viewOf, boolean isClientSide) {
        this.dimension = viewOf.dimension;
        this.isClientSide = isClientSide;
        this.random = RandomSource.create();
        this.blockStates = viewOf.blockStates;
        this.blockEntities = viewOf.blockEntities;
        this.gameTime = viewOf.gameTime;
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    @Override
    public RandomSource getRandom() {
        return random;
    }

    @Override
    public abstract MinecraftServer getServer();

    @Override
    public RegistryAccess registryAccess() {
        return MinecraftServer.sharedRegistryAccess();
    }

    public RecipeManager getRecipeManager() {
        return MinecraftServer.sharedRecipeManager();
    }

    public PotionBrewing potionBrewing() {
        return MinecraftServer.sharedPotionBrewing();
    }

    @Override
    public long getGameTime() {
        return gameTime[0];
    }

    /** Advances the game time by one tick. */
    public void tickTime() {
        gameTime[0]++;
    }

    // ---- blocks ----

    @Override
    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blockStates.get(pos);
        return state == null ? Blocks.AIR.defaultBlockState() : state;
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return setBlock(pos, state, Block.UPDATE_ALL);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, Block.UPDATE_LIMIT);
    }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        pos = pos.immutable();
        BlockState old = getBlockState(pos);
        if (old == state) return false;
        boolean moved = (flags & Block.UPDATE_MOVE_BY_PISTON) != 0;
        if (state.isAir()) blockStates.remove(pos);
        else blockStates.put(pos, state);
        if (!isClientSide) {
            old.onRemove(this, pos, state, moved);
        } else if (!old.is(state.getBlock()) && old.hasBlockEntity()) {
            removeBlockEntity(pos);
        }
        if (getBlockState(pos) != state) return true;
        if (state.hasBlockEntity() && !isClientSide) {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity != null && !blockEntity.isRemoved() && blockEntity.getType().isValid(state)) {
                blockEntity.setBlockState(state);
            } else {
                blockEntity = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
                if (blockEntity != null) setBlockEntity(blockEntity);
            }
        }
        if (!isClientSide) state.onPlace(this, pos, old, moved);
        if (getBlockState(pos) == state) {
            if (!isClientSide && (flags & Block.UPDATE_NEIGHBORS) != 0) {
                updateNeighborsAt(pos, old.getBlock());
            }
            if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
                int shapeFlags = flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS);
                // Only the new state's direct neighbour shape update runs here; Minecraft also
                // runs indirect neighbour shape updates for both the old and the new state.
                state.updateNeighbourShapes(this, pos, shapeFlags, recursionLeft - 1);
            }
        }
        return true;
    }

    @Override
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        FluidState fluid = getFluidState(pos);
        return setBlock(pos, fluid.createLegacyBlock(), Block.UPDATE_ALL | (isMoving ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, Entity entity, int recursionLeft) {
        BlockState state = getBlockState(pos);
        if (state.isAir()) return false;
        FluidState fluid = getFluidState(pos);
        // No break particles, sound or game event come from this, unlike Minecraft's destroyBlock.
        if (dropBlock) {
            BlockEntity blockEntity = state.hasBlockEntity() ? getBlockEntity(pos) : null;
            Block.dropResources(state, this, pos, blockEntity, entity, ItemStack.EMPTY);
        }
        return setBlock(pos, fluid.createLegacyBlock(), Block.UPDATE_ALL, recursionLeft);
    }

    /** Tells the six neighbours of pos that the block there changed. */
    public void updateNeighborsAt(BlockPos pos, Block block) {
        // Each neighbour is updated at once, recursing into any updates it causes, unlike
        // Minecraft's server, whose neighbour updater queues chained updates and caps how many
        // run.
        for (Direction direction : new Direction[]{Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH}) {
            neighborChanged(pos.relative(direction), block, pos);
        }
    }

    public void neighborChanged(BlockPos pos, Block block, BlockPos fromPos) {
        if (isClientSide) return;
        getBlockState(pos).handleNeighborChanged(this, pos, block, fromPos, false);
    }

    /** Client sync: the client view shares the server's blocks and block entities, so nothing is sent. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /**
     * Does nothing here; Minecraft marks the chunk holding pos as needing to be saved.
     */
    public void blockEntityChanged(BlockPos pos) {
    }

    // ---- block entities ----

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && blockEntity.isRemoved()) {
            blockEntities.remove(pos);
            blockEntity = null;
        }
        if (blockEntity == null && !isClientSide) {
            BlockState state = getBlockState(pos);
            if (state.hasBlockEntity()) {
                blockEntity = ((EntityBlock) state.getBlock()).newBlockEntity(pos.immutable(), state);
                if (blockEntity != null) setBlockEntity(blockEntity);
            }
        }
        return blockEntity;
    }

    /** Adds a block entity; the client view only shows the server world's block entities, so it adds none. */
    public void setBlockEntity(BlockEntity blockEntity) {
        if (isClientSide) return;
        BlockPos pos = blockEntity.getBlockPos();
        if (!getBlockState(pos).hasBlockEntity()) return;
        blockEntity.setLevel(this);
        blockEntity.clearRemoved();
        BlockEntity old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
        freshBlockEntities.add(blockEntity);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity blockEntity = blockEntities.remove(pos);
        if (blockEntity != null) blockEntity.setRemoved();
    }

    /**
     * Ticks every block entity through its block's ticker for this level (server tickers on the
     * server world, client tickers on the client view). Block entities added since the last call
     * get NeoForge's onLoad first.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        List<BlockEntity> fresh = new ArrayList<>(freshBlockEntities);
        freshBlockEntities.clear();
        for (BlockEntity blockEntity : fresh) {
            if (!blockEntity.isRemoved() && blockEntities.get(blockEntity.getBlockPos()) == blockEntity) blockEntity.onLoad();
        }
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockPos pos = blockEntity.getBlockPos();
            if (blockEntity.isRemoved() || blockEntities.get(pos) != blockEntity) continue;
            BlockState state = getBlockState(pos);
            if (!blockEntity.getType().isValid(state) || !(state.getBlock() instanceof EntityBlock entityBlock)) continue;
            BlockEntityTicker ticker = entityBlock.getTicker(this, state, blockEntity.getType());
            if (ticker != null) ticker.tick(this, pos, state, blockEntity);
        }
    }

    // ---- capabilities (NeoForge) ----

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        return capability.getCapability(this, pos, null, null, context);
    }

    /**
     * Does nothing here; NeoForge tells capability listeners registered at pos that cached
     * capabilities there are stale.
     */
    public void invalidateCapabilities(BlockPos pos) {
    }

    // ---- redstone ----

    public int getDirectSignal(BlockPos pos, Direction direction) {
        return getBlockState(pos).getDirectSignal(this, pos, direction);
    }

    public int getDirectSignalTo(BlockPos pos) {
        int signal = 0;
        for (Direction direction : Direction.values()) {
            signal = Math.max(signal, getDirectSignal(pos.relative(direction), direction));
            if (signal >= 15) break;
        }
        return signal;
    }

    public boolean hasSignal(BlockPos pos, Direction direction) {
        return getSignal(pos, direction) > 0;
    }

    public int getSignal(BlockPos pos, Direction direction) {
        BlockState state = getBlockState(pos);
        int signal = state.getSignal(this, pos, direction);
        return state.isRedstoneConductor(this, pos) ? Math.max(signal, getDirectSignalTo(pos)) : signal;
    }

    public boolean hasNeighborSignal(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (hasSignal(pos.relative(direction), direction)) return true;
        }
        return false;
    }

    // ---- entities ----

    @Override
    public boolean addFreshEntity(Entity entity) {
        // Always returns true and keeps at most one entry per equal entity, where Minecraft's
        // server level rejects a removed entity or a duplicate UUID by returning false.
        if (!entities.contains(entity)) entities.add(entity);
        return true;
    }

    public Entity getEntity(int id) {
        for (Entity entity : entities) if (entity.getId() == id && !entity.isRemoved()) return entity;
        return null;
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB area) {
        return getEntitiesOfClass(clazz, area, e -> true);
    }

    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB area, Predicate<? super T> filter) {
        List<T> result = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity.isRemoved() || !clazz.isInstance(entity)) continue;
            T t = clazz.cast(entity);
            if (entity.getBoundingBox().intersects(area) && filter.test(t)) result.add(t);
        }
        return result;
    }

    public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) {
        List<Entity> result = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities)) {
            if (entity == except || entity.isRemoved()) continue;
            // Parts of multipart entities are not listed, unlike NeoForge's Level, which also adds
            // each part whose box meets the area and that passes the filter.
            if (entity.getBoundingBox().intersects(area) && filter.test(entity)) result.add(entity);
        }
        return result;
    }

    /** Ticks every entity that is still in the level and drops the removed ones. */
    public void tickEntities() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    // ---- effects: accepted, nothing happens ----

    public Explosion explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return new Explosion(this, source, x, y, z, radius);
    }

    public void playSound(Player player, double x, double y, double z, net.minecraft.sounds.SoundEvent sound, net.minecraft.sounds.SoundSource source) {
    }

    public void playSound(Player player, double x, double y, double z, net.minecraft.core.Holder<net.minecraft.sounds.SoundEvent> sound, net.minecraft.sounds.SoundSource source, float volume, float pitch) {
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT,
        BLOW
    }
}
