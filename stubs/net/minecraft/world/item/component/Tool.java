// Stand-in for Minecraft's Tool component: mining rules of a tool item (speeds are not simulated).
package net.minecraft.world.item.component;

import java.util.List;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Tier;
import net.minecraft.world.level.block.Block;

public record Tool(List<Rule> rules, float defaultMiningSpeed, int damagePerBlock) {
    /**
     * This codec writes nothing and always decodes to no rules, speed 1 and damage 1; the game's
     * codecs keep the rules too.
     */
    public static final Codec<Tool> CODEC = Codec.unit(new Tool(List.of(), 1.0F, 1));
    public static final StreamCodec<RegistryFriendlyByteBuf, Tool> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public Tool decode(RegistryFriendlyByteBuf buf) {
            float speed = buf.readFloat();
            return new Tool(List.of(), speed, buf.readVarInt());
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, Tool tool) {
            buf.writeFloat(tool.defaultMiningSpeed());
            buf.writeVarInt(tool.damagePerBlock());
        }
    };

    public static Tool forTier(Tier tier, TagKey<Block> mineable) {
        return new Tool(List.of(new Rule(mineable, tier.getSpeed(), true)), 1.0F, 1);
    }

    public record Rule(TagKey<Block> blocks, float speed, boolean correctForDrops) {
    }
}
