/*
 * Declares the item data component types this mod stores on stacks. Each type is backed by a small
 * record and by codecs that turn it into saved data or network bytes. Every type is built lazily
 * by the supplier passed to COMPONENTS, so a holder resolves only after that register has run. All
 * types give a persistent codec, so their values are saved with the stack, and only TNT_GUN_DELAY
 * also names a stream codec for network sync.
 */
package dev.buildtool.ftech;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class FDataComponents {
    /**
     * This must stay above the holders: static fields initialise top to bottom, so declaring it
     * lower would leave it null when the first register call runs. Entries get ids in the f_tech
     * namespace, such as f_tech:fluid.
     */
    static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.createDataComponents(Registries.DATA_COMPONENT_TYPE, "f_tech");

    /**
     * The id and the codec's field names are written into saved item data, so renaming either
     * stops existing stacks from reading this component back.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<AttachedFluid>> FLUID = COMPONENTS.register(
            "fluid",
            () -> DataComponentType.<AttachedFluid>builder()
                    .persistent(AttachedFluid.CODEC)
                    .build()
    );

    /**
     * The value holds both a delay and a fuse. The stream codec is what lets clients receive the
     * value on synced stacks.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<TNTGunProperties>> TNT_GUN_DELAY = COMPONENTS.register(
            "tnt_gun_delay",
            () -> DataComponentType.<TNTGunProperties>builder()
                    .persistent(TNTGunProperties.CODEC)
                    .networkSynchronized(TNTGunProperties.STREAM_CODEC)
                    .build()
    );

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<AttachedEnergy>> ATTACHED_ENERGY = COMPONENTS.register(
            "energy",
            () -> DataComponentType.<AttachedEnergy>builder()
                    .persistent(AttachedEnergy.CODEC)
                    .build()
    );

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<AttachedItems>> ATTACHED_ITEMS = COMPONENTS.register(
            "items",
            () -> DataComponentType.<AttachedItems>builder()
                    .persistent(AttachedItems.CODEC)
                    .build()
    );

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<AttachedNBT>> ATTACHED_NBT = COMPONENTS.register(
            "nbt",
            () -> DataComponentType.<AttachedNBT>builder()
                    .persistent(AttachedNBT.CODEC)
                    .build()
    );

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<AttachedExperience>> ATTACHED_EXPERIENCE = COMPONENTS.register(
            "experience",
            () -> DataComponentType.<AttachedExperience>builder()
                    .persistent(AttachedExperience.CODEC)
                    .build()
    );

    public record TNTGunProperties(int delay, int fuse) {
        static final Codec<TNTGunProperties> CODEC =
                RecordCodecBuilder.create(delayInstance -> delayInstance.group(
                        Codec.INT.fieldOf("delay").forGetter(TNTGunProperties::delay),
                        Codec.INT.fieldOf("fuse").forGetter(TNTGunProperties::fuse)
                ).apply(delayInstance, TNTGunProperties::new));

        /**
         * VAR_INT writes small non-negative values in few bytes: a delay of 20 takes one byte,
         * while any negative value takes five. The order listed here is the wire order, so delay
         * is always read before fuse.
         */
        static final StreamCodec<ByteBuf, TNTGunProperties> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, TNTGunProperties::delay,
                ByteBufCodecs.VAR_INT, TNTGunProperties::fuse,
                TNTGunProperties::new
        );
    }

    public record AttachedFluid(FluidStack fluid) {
        /**
         * OPTIONAL_CODEC accepts an empty fluid stack, so a component with no fluid still saves
         * and loads.
         */
        public static final Codec<AttachedFluid> CODEC =
                RecordCodecBuilder.create(instance -> instance.group(
                        FluidStack.OPTIONAL_CODEC.fieldOf("fluid").forGetter(AttachedFluid::fluid)
                ).apply(instance, AttachedFluid::new));

        public static final StreamCodec<RegistryFriendlyByteBuf, AttachedFluid> STREAM_CODEC = StreamCodec.composite(
                FluidStack.OPTIONAL_STREAM_CODEC, AttachedFluid::fluid,
                AttachedFluid::new
        );

        /**
         * FluidStack.matches compares fluid, amount and components, so two components with equal
         * contents count as the same value.
         */
        @Override
        public boolean equals(Object o) {
            return this == o || o instanceof AttachedFluid other && FluidStack.matches(fluid, other.fluid);
        }

        /**
         * This hashes only fluid and components, which stays consistent with equals: 1000 and 500
         * units of one fluid hash alike but are unequal, which is a collision and not an error.
         */
        @Override
        public int hashCode() {
            return FluidStack.hashFluidAndComponents(fluid);
        }
    }

    public record AttachedEnergy(int energy) {
        public static final Codec<AttachedEnergy> CODEC =
                RecordCodecBuilder.create(attachedEnergyInstance -> attachedEnergyInstance.group(
                        Codec.INT.fieldOf("energy").forGetter(AttachedEnergy::energy)
                ).apply(attachedEnergyInstance, AttachedEnergy::new));

        /**
         * It uses the same varint layout as the TNT gun codec, so an energy of 0 encodes in one
         * byte.
         */
        static final StreamCodec<ByteBuf, AttachedEnergy> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, AttachedEnergy::energy,
                AttachedEnergy::new
        );
    }

    public record AttachedItems(List<ItemStack> items) {
        /**
         * Empty slots are kept as empty stacks in the list, so item positions survive a save and
         * load.
         */
        public static final Codec<AttachedItems> CODEC =
                RecordCodecBuilder.create(attachedItemsInstance -> attachedItemsInstance.group(
                        ItemStack.OPTIONAL_CODEC.listOf().fieldOf("items").forGetter(AttachedItems::items)
                ).apply(attachedItemsInstance, AttachedItems::new));

        /**
         * The collection codec prefixes a count and reads into an ArrayList. On write, the items
         * are copied into a new ArrayList because the codec's type is ArrayList, while the record
         * may hold any List.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, AttachedItems> STREAM_CODEC =
                ItemStack.OPTIONAL_STREAM_CODEC
                        .apply(ByteBufCodecs.collection(ArrayList::new))
                        .map(AttachedItems::new, attachedItems -> new ArrayList<>(attachedItems.items));

        @Override
        public boolean equals(Object o) {
            // ItemStack.listMatches requires equal sizes and matching stacks at each index, since
            // ItemStack itself does not define value equality.
            return this == o || o instanceof AttachedItems other && ItemStack.listMatches(items, other.items);
        }

        @Override
        public int hashCode() {
            // The hash is built from each stack's item and components, so lists that pass
            // listMatches hash alike.
            return ItemStack.hashStackList(items);
        }
    }

    public record AttachedNBT(CompoundTag compoundTag) {
        /**
         * The whole tag is saved under the key compoundTag inside the component.
         */
        public static final Codec<AttachedNBT> CODEC =
                RecordCodecBuilder.create(attachedNBTInstance -> attachedNBTInstance.group(
                        CompoundTag.CODEC.fieldOf("compoundTag").forGetter(AttachedNBT::compoundTag)
                ).apply(attachedNBTInstance, AttachedNBT::new));
        /**
         * The tag is written as binary NBT on a plain ByteBuf, so no registry access is needed.
         */
        public static final StreamCodec<ByteBuf, AttachedNBT> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.TRUSTED_COMPOUND_TAG, AttachedNBT::compoundTag,
                AttachedNBT::new);
    }

    public record AttachedExperience(int exp) {
        /**
         * The saved key is experience while the accessor is exp; stored data must carry the key,
         * not the accessor name.
         */
        public static final Codec<AttachedExperience> CODEC =
                RecordCodecBuilder.create(attachedExperienceInstance -> attachedExperienceInstance.group(
                        Codec.INT.fieldOf("experience").forGetter(AttachedExperience::exp)
                ).apply(attachedExperienceInstance, AttachedExperience::new));
    }
}
