// Stand-in for Minecraft's BlockEntityType: a registered kind of block entity, its factory and valid blocks.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import com.mojang.datafixers.types.Type;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityType<T extends BlockEntity> {
    /**
     * Only these three types are registered here, while Minecraft registers one for each kind of
     * block entity.
     */
    public static final BlockEntityType<FurnaceBlockEntity> FURNACE = register("furnace", Builder.of(FurnaceBlockEntity::new, Blocks.FURNACE));
    public static final BlockEntityType<DispenserBlockEntity> DISPENSER = register("dispenser", Builder.of(DispenserBlockEntity::new, Blocks.DISPENSER));
    public static final BlockEntityType<SpawnerBlockEntity> MOB_SPAWNER = register("mob_spawner", Builder.of(SpawnerBlockEntity::new, Blocks.SPAWNER));

    private final BlockEntitySupplier<? extends T> factory;
    private final Set<Block> validBlocks;
    private final Type<?> dataType;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks, Type<?> dataType) {
        this.factory = factory;
        this.validBlocks = validBlocks;
        this.dataType = dataType;
    }

    private static <T extends BlockEntity> BlockEntityType<T> register(String name, Builder<T> builder) {
        // Builds with a null data-fixer type, where Minecraft passes the choice type it fetches
        // for this name.
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), builder.build(null));
    }

    public static ResourceLocation getKey(BlockEntityType<?> type) {
        return BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type);
    }

    public T create(BlockPos pos, BlockState state) {
        return factory.create(pos, state);
    }

    public boolean isValid(BlockState state) {
        return validBlocks.contains(state.getBlock());
    }

    @Override
    public String toString() {
        ResourceLocation id = getKey(this);
        return "BlockEntityType{" + (id == null ? "unregistered" : id) + "}";
    }

    @FunctionalInterface
    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    public static final class Builder<T extends BlockEntity> {
        private final BlockEntitySupplier<? extends T> factory;
        private final Set<Block> validBlocks;

        private Builder(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
            this.factory = factory;
            this.validBlocks = validBlocks;
        }

        public static <T extends BlockEntity> Builder<T> of(BlockEntitySupplier<? extends T> factory, Block... validBlocks) {
            return new Builder<>(factory, Set.of(validBlocks));
        }

        public BlockEntityType<T> build(Type<?> dataType) {
            return new BlockEntityType<>(factory, validBlocks, dataType);
        }
    }
}
