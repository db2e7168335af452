/*
 * World saved data that holds public teleporters keyed by name and private teleporters grouped per
 * player UUID. save flattens each map into numbered tag entries plus a count, and load reads the
 * counts back to rebuild both maps. The key strings in the two methods must stay identical for
 * data to round-trip. Positions are stored as BlockPos.asLong values and restored with
 * BlockPos.of.
 */
package dev.buildtool.ftech;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class TeleporterData extends SavedData {
    public static final String ID = "f-tech teleporters";
    public HashMap<String, BlockPos> publicTeleporters = new HashMap<>();
    public HashMap<UUID, TeleporterInfo> privateTeleporters = new HashMap<>();

    public TeleporterData() {

    }

    @Override
    public @Nonnull CompoundTag save(@Nonnull CompoundTag tag, @Nonnull HolderLookup.Provider registries) {
        // Entries are numbered in map iteration order, which is arbitrary, but each name stays
        // paired with its position. For example, two teleporters give Name #0/Teleporter #0, Name
        // #1/Teleporter #1 and Size 2.
        int i = 0;
        for (Map.Entry<String, BlockPos> entry : publicTeleporters.entrySet()) {
            String string = entry.getKey();
            tag.putString("Name #" + i, string);
            tag.putLong("Teleporter #" + i, entry.getValue().asLong());
            i++;
        }
        tag.putInt("Size", publicTeleporters.size());

        int ii = 0;
        for (Map.Entry<UUID, TeleporterInfo> entry : privateTeleporters.entrySet()) {
            var teleporterInfo = entry.getValue();
            var uuid = entry.getKey();

            // Each player's teleporters go into their own sub-tag, so their numbering restarts at
            // 0 and never clashes with the outer public Name #i keys.
            var tps = new CompoundTag();

            int t = 0;
            for (var kvp : teleporterInfo.teleporters().entrySet()) {
                tps.putString("Name #" + t, kvp.getKey());
                tps.putLong("Position #" + t, kvp.getValue().asLong());
                t++;
            }
            tps.putInt("Number", t);

            tag.putUUID("Player #" + ii, uuid);
            tag.put("Private tps #" + ii, tps);
            ii++;
        }
        tag.putInt("Private teleporter number", ii);
        return tag;
    }

    public static TeleporterData load(CompoundTag tag, HolderLookup.Provider provider) {
        TeleporterData teleporterData = new TeleporterData();
        var names = new HashMap<String, BlockPos>();
        // A missing Size reads as 0, so a tag without it yields an empty public map instead of
        // failing.
        for (int i = 0; i < tag.getInt("Size"); i++) {
            String name = tag.getString("Name #" + i);
            BlockPos blockPos = BlockPos.of(tag.getLong("Teleporter #" + i));
            names.put(name, blockPos);
        }
        teleporterData.publicTeleporters = names;

        // Players are read back by the same index save used. Each UUID gets a new TeleporterInfo
        // wrapping its rebuilt name-to-position map.
        for (int i = 0; i < tag.getInt("Private teleporter number"); i++) {
            UUID uuid = tag.getUUID("Player #" + i);
            var tpData = tag.getCompound("Private tps #" + i);
            var posHashMap = new HashMap<String, BlockPos>();
            for (int t = 0; t < tpData.getInt("Number"); t++) {
                String name = tpData.getString("Name #" + t);
                BlockPos pos = BlockPos.of(tpData.getLong("Position #" + t));
                posHashMap.put(name, pos);
            }
            teleporterData.privateTeleporters.put(uuid, new TeleporterInfo(posHashMap));
        }
        return teleporterData;
    }
}
