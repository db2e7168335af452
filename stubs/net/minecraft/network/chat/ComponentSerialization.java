// Stand-in for Minecraft's ComponentSerialization: codecs for components (sent and saved as their plain text).
package net.minecraft.network.chat;

import com.mojang.serialization.Codec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ComponentSerialization {
    /** Keeps translation keys and arguments (arguments as text), literal text and siblings. */
    public static final Codec<Component> CODEC = Codec.of(ComponentSerialization::toData, ComponentSerialization::fromData);
    public static final Codec<Component> FLATTENED_CODEC = CODEC;
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> STREAM_CODEC = ByteBufCodecs.fromCodecWithRegistries(CODEC);

    /**
     * Style is never written, so a round trip gives components with Style.EMPTY, unlike
     * Minecraft's codec, which stores colour and formatting.
     */
    private static Object toData(Component c) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (c.getContents() instanceof TranslatableContents t) {
            map.put("translate", t.getKey());
            if (t.getFallback() != null) {
                map.put("fallback", t.getFallback());
            }
            List<Object> args = new ArrayList<>();
            for (Object arg : t.getArgs()) {
                args.add(arg instanceof Component ac ? toData(ac) : String.valueOf(arg));
            }
            if (!args.isEmpty()) {
                map.put("with", args);
            }
        } else {
            map.put("text", c.getContents().resolve());
        }
        if (!c.getSiblings().isEmpty()) {
            List<Object> extra = new ArrayList<>();
            for (Component s : c.getSiblings()) {
                extra.add(toData(s));
            }
            map.put("extra", extra);
        }
        return map;
    }

    private static Component fromData(Object data) {
        if (data instanceof String s) {
            return Component.literal(s);
        }
        // Data that is neither a string nor a map fails with ClassCastException here, while
        // Minecraft's codec also reads a list as a component with siblings.
        Map<?, ?> map = (Map<?, ?>) data;
        MutableComponent c;
        if (map.containsKey("translate")) {
            List<Object> args = new ArrayList<>();
            if (map.get("with") instanceof List<?> with) {
                for (Object o : with) {
                    args.add(o instanceof String ? o : fromData(o));
                }
            }
            c = MutableComponent.create(new TranslatableContents((String) map.get("translate"), (String) map.get("fallback"), args.toArray()));
        } else {
            c = MutableComponent.create(PlainTextContents.create(String.valueOf(map.get("text"))));
        }
        if (map.get("extra") instanceof List<?> extra) {
            for (Object o : extra) {
                c.append(fromData(o));
            }
        }
        return c;
    }
}
