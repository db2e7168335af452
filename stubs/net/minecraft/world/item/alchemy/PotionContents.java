// Stand-in for Minecraft's PotionContents component: which potion (and extra effects) a bottle holds.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record PotionContents(Optional<Holder<Potion>> potion, Optional<Integer> customColor, List<MobEffectInstance> customEffects) {
    public static final PotionContents EMPTY = new PotionContents(Optional.empty(), Optional.empty(), List.of());
    /**
     * Both codecs here carry only the potion's registry id, so custom colour and custom effects
     * are lost on a round trip; the game's codecs write those fields too.
     */
    public static final Codec<PotionContents> CODEC = ResourceLocation.CODEC.xmap(
            id -> id.getPath().isEmpty() ? EMPTY : new PotionContents(BuiltInRegistries.POTION.wrapAsHolder(BuiltInRegistries.POTION.get(id))),
            contents -> contents.potion().flatMap(Holder::unwrapKey).map(k -> k.location()).orElse(ResourceLocation.withDefaultNamespace("empty")));
    public static final StreamCodec<RegistryFriendlyByteBuf, PotionContents> STREAM_CODEC = ByteBufCodecs.STRING_UTF8.<RegistryFriendlyByteBuf>cast().map(
            s -> s.isEmpty() ? EMPTY : new PotionContents(BuiltInRegistries.POTION.wrapAsHolder(BuiltInRegistries.POTION.get(ResourceLocation.parse(s)))),
            contents -> contents.potion().flatMap(Holder::unwrapKey).map(k -> k.location().toString()).orElse(""));

    public PotionContents(Holder<Potion> potion) {
        this(Optional.of(potion), Optional.empty(), List.of());
    }

    public static ItemStack createItemStack(Item item, Holder<Potion> potion) {
        ItemStack stack = new ItemStack(item);
        stack.set(DataComponents.POTION_CONTENTS, new PotionContents(potion));
        return stack;
    }

    public boolean is(Holder<Potion> other) {
        return potion.isPresent() && potion.get().value() == other.value();
    }

    public Iterable<MobEffectInstance> getAllEffects() {
        List<MobEffectInstance> all = new ArrayList<>();
        potion.ifPresent(p -> all.addAll(p.value().getEffects()));
        all.addAll(customEffects);
        return all;
    }

    public void forEachEffect(Consumer<MobEffectInstance> action) {
        for (MobEffectInstance effect : getAllEffects()) {
            action.accept(new MobEffectInstance(effect));
        }
    }

}
