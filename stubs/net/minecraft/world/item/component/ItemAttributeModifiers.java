// Stand-in for Minecraft's ItemAttributeModifiers component: attribute changes an item gives while worn or held.
package net.minecraft.world.item.component;

import java.util.ArrayList;
import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ItemAttributeModifiers(List<Entry> modifiers, boolean showInTooltip) {
    /** Only the tooltip flag is written; the modifiers come from the item's defaults. */
    public static final Codec<ItemAttributeModifiers> CODEC = Codec.BOOL.xmap(show -> new ItemAttributeModifiers(List.of(), show), ItemAttributeModifiers::showInTooltip);
    /**
     * This stream codec also sends only the flag, so the decoded entries are empty; the game sends
     * the entries as well.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, ItemAttributeModifiers> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public ItemAttributeModifiers decode(RegistryFriendlyByteBuf buf) {
            return new ItemAttributeModifiers(List.of(), buf.readBoolean());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, ItemAttributeModifiers value) {
            buf.writeBoolean(value.showInTooltip());
        }
    };

    public static Builder builder() {
        return new Builder();
    }

    public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
    }

    public static class Builder {
        private final List<Entry> entries = new ArrayList<>();

        public Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
            entries.add(new Entry(attribute, modifier, slot));
            return this;
        }

        public ItemAttributeModifiers build() {
            return new ItemAttributeModifiers(List.copyOf(entries), true);
        }
    }
}
