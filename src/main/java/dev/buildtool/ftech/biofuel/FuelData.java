/*
 * Holds a per-item biofuel value read from the f_tech:biofuel data map, where each entry is an
 * object with an int "value" field. The map is synced to clients with the same codec. The false
 * flag makes that sync optional, so clients without the map can still connect.
 */
package dev.buildtool.ftech.biofuel;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.datamaps.DataMapType;

public record FuelData(int fuelValue) {
    public static final Codec<FuelData> CODEC =
            RecordCodecBuilder.create(
                    fuelDataInstance -> fuelDataInstance.group(
                            Codec.INT.fieldOf("value").forGetter(FuelData::fuelValue)
                    ).apply(fuelDataInstance, FuelData::new));
    public static final DataMapType<Item, FuelData> DATA_MAP_TYPE = DataMapType.builder(ResourceLocation.fromNamespaceAndPath("f_tech", "biofuel"), Registries.ITEM, CODEC).synced(CODEC, false).build();
}
