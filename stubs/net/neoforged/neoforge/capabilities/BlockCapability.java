// Stand-in for NeoForge's BlockCapability: a capability looked up on blocks, with the providers registered for it.
package net.neoforged.neoforge.capabilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public final class BlockCapability<T, C> extends BaseCapability<T, C> {
    private static final Map<ResourceLocation, BlockCapability<?, ?>> BY_NAME = new HashMap<>();

    final Map<Block, List<IBlockCapabilityProvider<T, C>>> blockProviders = new HashMap<>();
    final Map<BlockEntityType<?>, List<ICapabilityProvider<BlockEntity, C, T>>> blockEntityProviders = new HashMap<>();

    private BlockCapability(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        super(name, typeClass, contextClass);
    }

    @SuppressWarnings("unchecked")
    public static <T, C> BlockCapability<T, C> create(ResourceLocation name, Class<T> typeClass, Class<C> contextClass) {
        return (BlockCapability<T, C>) BY_NAME.computeIfAbsent(name, n -> new BlockCapability<>(n, typeClass, contextClass));
    }

    public static <T> BlockCapability<T, @Nullable Direction> createSided(ResourceLocation name, Class<T> typeClass) {
        return create(name, typeClass, Direction.class);
    }

    /** Asks the block's providers, then those of its block entity's type; fills a missing state and block entity from the level. */
    @Nullable
    public T getCapability(Level level, BlockPos pos, @Nullable BlockState state, @Nullable BlockEntity blockEntity, C context) {
        if (state == null) {
            state = level.getBlockState(pos);
        }
        if (blockEntity == null && state.hasBlockEntity()) {
            blockEntity = level.getBlockEntity(pos);
        }
        for (IBlockCapabilityProvider<T, C> provider : blockProviders.getOrDefault(state.getBlock(), List.of())) {
            T result = provider.getCapability(level, pos, state, blockEntity, context);
            if (result != null) {
                return result;
            }
        }
        // Block entity providers run only after every block provider, and only for a block entity
        // that is not removed. NeoForge instead files them as block providers for the type's valid
        // blocks, asked in registration order.
        if (blockEntity != null && !blockEntity.isRemoved()) {
            for (ICapabilityProvider<BlockEntity, C, T> provider : blockEntityProviders.getOrDefault(blockEntity.getType(), List.of())) {
                T result = provider.getCapability(blockEntity, context);
                if (result != null) {
                    return result;
                }
            }
        }
        return null;
    }

    void addBlockEntityProvider(BlockEntityType<?> type, ICapabilityProvider<BlockEntity, C, T> provider) {
        blockEntityProviders.computeIfAbsent(type, t -> new ArrayList<>()).add(provider);
    }
}
