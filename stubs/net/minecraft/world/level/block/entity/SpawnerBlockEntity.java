// Stand-in for Minecraft's SpawnerBlockEntity: keeps the spawner's data (SpawnData, delays...) so it round-trips.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.state.BlockState;

public class SpawnerBlockEntity extends BlockEntity {
    private CompoundTag spawnerData = new CompoundTag();

    public SpawnerBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.MOB_SPAWNER, pos, state);
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        spawnerData = tag.copy();
        spawnerData.remove("id");
        spawnerData.remove("x");
        spawnerData.remove("y");
        spawnerData.remove("z");
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        for (String key : spawnerData.getAllKeys()) {
            tag.put(key, spawnerData.get(key).copy());
        }
    }

    public void setEntityId(EntityType<?> type, RandomSource random) {
        ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        CompoundTag entity = new CompoundTag();
        entity.putString("id", String.valueOf(id));
        // Replaces all of SpawnData, dropping other entity fields and spawn rules; Minecraft only
        // sets the id in the existing or new spawn data.
        CompoundTag spawnData = new CompoundTag();
        spawnData.put("entity", entity);
        spawnerData.put("SpawnData", spawnData);
        setChanged();
    }
}
