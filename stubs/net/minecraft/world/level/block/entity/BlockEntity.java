// Stand-in for Minecraft's BlockEntity: data and behaviour attached to one block position, saved through CompoundTag.
package net.minecraft.world.level.block.entity;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    protected Level level;
    protected final BlockPos worldPosition;
    protected boolean remove;
    private BlockState blockState;
    private DataComponentMap components = DataComponentMap.EMPTY;
    private CompoundTag persistentData;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = blockState;
    }

    public Level getLevel() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public boolean hasLevel() {
        return level != null;
    }

    public BlockPos getBlockPos() {
        return worldPosition;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    @Deprecated
    public void setBlockState(BlockState blockState) {
        this.blockState = blockState;
    }

    public BlockEntityType<?> getType() {
        return type;
    }

    public void setChanged() {
        // Minecraft also updates the comparator output of neighbours here when the state is not
        // air; this stub only tells the level.
        if (level != null) level.blockEntityChanged(worldPosition);
    }

    public boolean isRemoved() {
        return remove;
    }

    public void setRemoved() {
        this.remove = true;
        invalidateCapabilities();
    }

    public void clearRemoved() {
        this.remove = false;
    }

    /** NeoForge: called once the block entity is in a level (at the level's next block entity tick). */
    public void onLoad() {
    }

    /** NeoForge: drops cached capabilities of this position. */
    public void invalidateCapabilities() {
        if (level != null) level.invalidateCapabilities(worldPosition);
    }

    // ---- saving ----

    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData");
    }

    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        if (persistentData != null) tag.put("NeoForgeData", persistentData.copy());
    }

    public final void loadWithComponents(CompoundTag tag, HolderLookup.Provider registries) {
        // Reads only the subclass data. Minecraft also restores the stored data components from
        // the tag here, so in this stub components do not survive a load.
        loadAdditional(tag, registries);
    }

    public final CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = saveWithoutMetadata(registries);
        saveMetadata(tag);
        return tag;
    }

    public final CompoundTag saveWithoutMetadata(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        // Writes no data components, unlike Minecraft, which merges the components map into the
        // tag after saveAdditional.
        saveAdditional(tag, registries);
        return tag;
    }

    private void saveId(CompoundTag tag) {
        ResourceLocation id = BlockEntityType.getKey(type);
        if (id == null) throw new IllegalStateException(getClass() + " is missing a mapping! This is a bug!");
        tag.putString("id", id.toString());
    }

    private void saveMetadata(CompoundTag tag) {
        saveId(tag);
        tag.putInt("x", worldPosition.getX());
        tag.putInt("y", worldPosition.getY());
        tag.putInt("z", worldPosition.getZ());
    }

    // ---- data components (what an item form of this block carries) ----

    protected void applyImplicitComponents(DataComponentInput componentInput) {
    }

    protected void collectImplicitComponents(DataComponentMap.Builder components) {
    }

    /**
     * The components an item made from this block entity carries: the ones kept from the placed
     * item (see applyComponents), then the ones the block entity adds itself.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final DataComponentMap collectComponents() {
        DataComponentMap.Builder builder = DataComponentMap.builder();
        for (DataComponentType<?> type : components.keySet()) {
            builder.set((DataComponentType) type, components.get(type));
        }
        collectImplicitComponents(builder);
        return builder.build();
    }

    /**
     * Gives the block entity the item's components; those it does not read itself (a custom name,
     * say) are kept and come back in collectComponents.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public final void applyComponents(DataComponentMap map) {
        java.util.Set<DataComponentType<?>> read = new java.util.HashSet<>();
        applyImplicitComponents(new DataComponentInput() {
            @Override
            public <T> T get(DataComponentType<T> type) {
                read.add(type);
                return map.get(type);
            }

            @Override
            public <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue) {
                read.add(type);
                return map.getOrDefault(type, defaultValue);
            }
        });
        DataComponentMap.Builder kept = DataComponentMap.builder();
        for (DataComponentType<?> type : map.keySet()) {
            if (!read.contains(type)) kept.set((DataComponentType) type, map.get(type));
        }
        // Keeps every unread component of the full map, prototype defaults included. Minecraft
        // keeps only the unread ones added by the stack's patch and always drops the block entity
        // data component.
        this.components = kept.build();
    }

    public final void applyComponentsFromItemStack(ItemStack stack) {
        applyComponents(stack.getComponents());
    }

    public interface DataComponentInput {
        <T> T get(DataComponentType<T> type);

        <T> T getOrDefault(DataComponentType<? extends T> type, T defaultValue);

        default <T> T get(Supplier<? extends DataComponentType<T>> type) {
            return get(type.get());
        }

        default <T> T getOrDefault(Supplier<? extends DataComponentType<? extends T>> type, T defaultValue) {
            return getOrDefault(type.get(), defaultValue);
        }
    }
}
