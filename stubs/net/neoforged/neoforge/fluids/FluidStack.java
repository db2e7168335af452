// Stand-in for NeoForge's FluidStack: an amount of one fluid (in millibuckets) with optional components.
package net.neoforged.neoforge.fluids;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import org.jetbrains.annotations.Nullable;

/**
 * Unlike NeoForge's FluidStack, this stub offers no way to read or set data components: the map
 * starts empty and is only filled from another stack's map, so every stack carries none and
 * component comparisons always compare two empty maps.
 */
public final class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(null, 0, true);

    /** A non-empty stack as {"id": fluid id, "amount": mB}. */
    public static final Codec<FluidStack> CODEC = Codec.of(FluidStack::encodePlain, data -> {
        FluidStack stack = decodePlain(data);
        if (stack.isEmpty()) {
            throw new IllegalStateException("FluidStack must not be empty");
        }
        return stack;
    });

    /** Like CODEC, but an empty stack is allowed (written as an empty map). */
    public static final Codec<FluidStack> OPTIONAL_CODEC = Codec.of(FluidStack::encodePlain, FluidStack::decodePlain);

    /**
     * This stub writes only the amount and the fluid's id string; NeoForge's stream codec also
     * sends the stack's data components.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FluidStack> OPTIONAL_STREAM_CODEC = StreamCodec.of((buf, stack) -> {
        if (stack.isEmpty()) {
            buf.writeVarInt(0);
        } else {
            buf.writeVarInt(stack.getAmount());
            buf.writeUtf(BuiltInRegistries.FLUID.getKey(stack.getFluid()).toString());
        }
    }, buf -> {
        int amount = buf.readVarInt();
        if (amount <= 0) {
            return EMPTY;
        }
        Fluid fluid = BuiltInRegistries.FLUID.get(ResourceLocation.parse(buf.readUtf()));
        return new FluidStack(fluid, amount);
    });

    public static final StreamCodec<RegistryFriendlyByteBuf, FluidStack> STREAM_CODEC = StreamCodec.of((buf, stack) -> {
        if (stack.isEmpty()) {
            throw new IllegalArgumentException("Empty FluidStack not allowed");
        }
        OPTIONAL_STREAM_CODEC.encode(buf, stack);
    }, buf -> {
        FluidStack stack = OPTIONAL_STREAM_CODEC.decode(buf);
        if (stack.isEmpty()) {
            throw new IllegalArgumentException("Empty FluidStack not allowed");
        }
        return stack;
    });

    private final Fluid fluid;
    private int amount;
    private final Map<DataComponentType<?>, Object> components;

    private FluidStack(@Nullable Fluid fluid, int amount, boolean unused) {
        this.fluid = fluid;
        this.amount = amount;
        this.components = new LinkedHashMap<>();
    }

    public FluidStack(Fluid fluid, int amount) {
        this(fluid, amount, true);
    }

    public FluidStack(Holder<Fluid> fluid, int amount) {
        this(fluid.value(), amount);
    }

    private static Object encodePlain(FluidStack stack) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (!stack.isEmpty()) {
            map.put("id", BuiltInRegistries.FLUID.getKey(stack.getFluid()).toString());
            map.put("amount", stack.getAmount());
        }
        return map;
    }

    private static FluidStack decodePlain(Object data) {
        Map<?, ?> map = (Map<?, ?>) data;
        if (!map.containsKey("id")) {
            return EMPTY;
        }
        Fluid fluid = BuiltInRegistries.FLUID.get(ResourceLocation.parse((String) map.get("id")));
        Object amount = map.get("amount");
        return new FluidStack(fluid, amount == null ? 1000 : ((Number) amount).intValue());
    }

    public static FluidStack parseOptional(HolderLookup.Provider lookupProvider, CompoundTag tag) {
        if (tag == null || !tag.contains("id")) {
            return EMPTY;
        }
        Fluid fluid = BuiltInRegistries.FLUID.get(ResourceLocation.parse(tag.getString("id")));
        int amount = tag.getInt("amount");
        if (fluid == null || fluid == Fluids.EMPTY || amount <= 0) {
            return EMPTY;
        }
        return new FluidStack(fluid, amount);
    }

    public Tag save(HolderLookup.Provider lookupProvider) {
        if (isEmpty()) {
            throw new IllegalStateException("Cannot encode empty FluidStack");
        }
        return save(lookupProvider, new CompoundTag());
    }

    /**
     * Unlike NeoForge, this overload does not reject an empty stack, so it writes the empty
     * fluid's id with amount 0; it also fails unless the prefix is a CompoundTag.
     */
    public Tag save(HolderLookup.Provider lookupProvider, Tag prefix) {
        CompoundTag tag = (CompoundTag) prefix;
        tag.putString("id", BuiltInRegistries.FLUID.getKey(getFluid()).toString());
        tag.putInt("amount", getAmount());
        return tag;
    }

    public boolean isEmpty() {
        return this == EMPTY || fluid == null || fluid == Fluids.EMPTY || amount <= 0;
    }

    public Fluid getFluid() {
        return isEmpty() ? Fluids.EMPTY : fluid;
    }

    public Holder<Fluid> getFluidHolder() {
        return BuiltInRegistries.FLUID.wrapAsHolder(getFluid());
    }

    public FluidType getFluidType() {
        return getFluid().getFluidType();
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void setAmount(int amount) {
        if (this == EMPTY) {
            throw new IllegalStateException("Can't modify the empty stack.");
        }
        this.amount = amount;
    }

    public void grow(int addedAmount) {
        setAmount(this.amount + addedAmount);
    }

    public void shrink(int removedAmount) {
        grow(-removedAmount);
    }

    public boolean is(Fluid other) {
        return getFluid() == other;
    }

    public boolean is(FluidType type) {
        return getFluidType() == type;
    }

    public boolean is(TagKey<Fluid> tag) {
        return getFluidHolder().is(tag);
    }

    public boolean is(Holder<Fluid> holder) {
        return getFluid() == holder.value();
    }

    public FluidStack copy() {
        return copyWithAmount(getAmount());
    }

    public FluidStack copyWithAmount(int amount) {
        if (isEmpty()) {
            return EMPTY;
        }
        FluidStack copy = new FluidStack(fluid, amount);
        copy.components.putAll(components);
        return copy;
    }

    public static boolean isSameFluidSameComponents(FluidStack first, FluidStack second) {
        if (!first.is(second.getFluid())) {
            return false;
        }
        return first.isEmpty() && second.isEmpty() || first.components.equals(second.components);
    }

    public static boolean matches(FluidStack first, FluidStack second) {
        return first.getAmount() == second.getAmount() && isSameFluidSameComponents(first, second);
    }

    public static int hashFluidAndComponents(FluidStack stack) {
        return stack.isEmpty() ? 0 : 31 * stack.getFluid().hashCode() + stack.components.hashCode();
    }

    public Component getHoverName() {
        return getFluidType().getDescription(this);
    }

    @Override
    public String toString() {
        return getAmount() + " " + (isEmpty() ? "empty" : BuiltInRegistries.FLUID.getKey(getFluid()));
    }
}
