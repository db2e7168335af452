// Stand-in for the game's StructureTemplate: a block layout read from structure NBT (size, palette, blocks).
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.Vec3i;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import org.jetbrains.annotations.Nullable;

public class StructureTemplate {
    public final List<Palette> palettes = new ArrayList<>();
    protected Vec3i size = Vec3i.ZERO;

    /** Reads the game's structure format: "size" [x,y,z], "palette" (or "palettes") of states, "blocks" of {pos, state, nbt}. */
    public void load(HolderGetter<Block> blockGetter, CompoundTag tag) {
        palettes.clear();
        ListTag sizeTag = tag.getList("size", Tag.TAG_INT);
        size = sizeTag.size() == 3 ? new Vec3i(sizeTag.getInt(0), sizeTag.getInt(1), sizeTag.getInt(2)) : Vec3i.ZERO;
        // Only blocks are read: the "entities" list is skipped and blocks keep their file order,
        // whereas the game's loader also reads entities and sorts blocks by kind and by y, x, z.
        ListTag blocks = tag.getList("blocks", Tag.TAG_COMPOUND);
        if (tag.contains("palettes", Tag.TAG_LIST)) {
            ListTag all = tag.getList("palettes", Tag.TAG_LIST);
            for (int i = 0; i < all.size(); i++) {
                palettes.add(readPalette(all.getList(i), blocks));
            }
        } else {
            palettes.add(readPalette(tag.getList("palette", Tag.TAG_COMPOUND), blocks));
        }
    }

    private static Palette readPalette(ListTag paletteTag, ListTag blocks) {
        List<BlockState> states = new ArrayList<>();
        for (int i = 0; i < paletteTag.size(); i++) {
            states.add(readBlockState(paletteTag.getCompound(i)));
        }
        List<StructureBlockInfo> infos = new ArrayList<>();
        for (int i = 0; i < blocks.size(); i++) {
            CompoundTag block = blocks.getCompound(i);
            ListTag pos = block.getList("pos", Tag.TAG_INT);
            int index = block.getInt("state");
            BlockState state = index >= 0 && index < states.size() ? states.get(index) : Blocks.AIR.defaultBlockState();
            CompoundTag nbt = block.contains("nbt", Tag.TAG_COMPOUND) ? block.getCompound("nbt") : null;
            infos.add(new StructureBlockInfo(new BlockPos(pos.getInt(0), pos.getInt(1), pos.getInt(2)), state, nbt));
        }
        return new Palette(infos);
    }

    /** A palette entry: "Name" (block id) and optional "Properties" (name to value strings). */
    public static BlockState readBlockState(CompoundTag tag) {
        if (!tag.contains("Name", Tag.TAG_STRING)) {
            return Blocks.AIR.defaultBlockState();
        }
        ResourceLocation id = ResourceLocation.parse(tag.getString("Name"));
        // Uses the built-in registry; blockGetter from load goes unused, while the game resolves
        // palette entries through it.
        Block block = BuiltInRegistries.BLOCK.containsKey(id) ? BuiltInRegistries.BLOCK.get(id) : Blocks.AIR;
        BlockState state = block.defaultBlockState();
        if (tag.contains("Properties", Tag.TAG_COMPOUND)) {
            CompoundTag properties = tag.getCompound("Properties");
            for (String name : properties.getAllKeys()) {
                Property<?> property = block.getStateDefinition().getProperty(name);
                if (property != null) {
                    state = withValue(state, property, properties.getString(name));
                }
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> BlockState withValue(BlockState state, Property<T> property, String value) {
        // Unknown value strings keep the state silently; the game also logs a warning.
        return property.getValue(value).map(v -> state.setValue(property, v)).orElse(state);
    }

    /** Each info moved by the settings' mirror and rotation about the pivot, then by offset. */
    public static List<StructureBlockInfo> processBlockInfos(ServerLevelAccessor level, BlockPos offset, BlockPos pos,
                                                             StructurePlaceSettings settings, List<StructureBlockInfo> blockInfos) {
        List<StructureBlockInfo> out = new ArrayList<>(blockInfos.size());
        for (StructureBlockInfo info : blockInfos) {
            // The nbt tag is shared and no processors run; the game copies the tag and sends each
            // info through the settings' processors, which may change or drop it.
            out.add(new StructureBlockInfo(calculateRelativePosition(settings, info.pos()).offset(offset), info.state(), info.nbt()));
        }
        return out;
    }

    public static BlockPos calculateRelativePosition(StructurePlaceSettings settings, BlockPos pos) {
        return transform(pos, settings.getMirror(), settings.getRotation(), settings.getRotationPivot());
    }

    public static BlockPos transform(BlockPos pos, Mirror mirror, Rotation rotation, BlockPos pivot) {
        int x = pos.getX();
        int y = pos.getY();
        int z = pos.getZ();
        if (mirror == Mirror.LEFT_RIGHT) {
            z = -z;
        } else if (mirror == Mirror.FRONT_BACK) {
            x = -x;
        }
        int px = pivot.getX();
        int pz = pivot.getZ();
        return switch (rotation) {
            case COUNTERCLOCKWISE_90 -> new BlockPos(px - pz + z, y, px + pz - x);
            case CLOCKWISE_90 -> new BlockPos(px + pz - z, y, pz - px + x);
            case CLOCKWISE_180 -> new BlockPos(px + px - x, y, pz + pz - z);
            default -> new BlockPos(x, y, z);
        };
    }

    public record StructureBlockInfo(BlockPos pos, BlockState state, @Nullable CompoundTag nbt) {
        @Override
        public String toString() {
            return String.format("<StructureBlockInfo | %s | %s | %s>", pos, state, nbt);
        }
    }

    public static final class Palette {
        private final List<StructureBlockInfo> blocks;

        public Palette(List<StructureBlockInfo> blocks) {
            this.blocks = blocks;
        }

        public List<StructureBlockInfo> blocks() {
            return blocks;
        }

    }
}
