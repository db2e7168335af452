// Stand-in for NeoForge's NetworkRegistry: the registered payload types, with their codec, handler and allowed directions.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class NetworkRegistry {
    private static final Map<ResourceLocation, Registration<?>> PAYLOADS = new LinkedHashMap<>();

    /** One registered payload type. */
    public record Registration<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler,
            boolean toClient, boolean toServer) {
    }

    static <T extends CustomPacketPayload> void register(Registration<T> registration) {
        ResourceLocation id = registration.type().id();
        if (PAYLOADS.containsKey(id)) {
            throw new IllegalArgumentException("Payload " + id + " is already registered");
        }
        PAYLOADS.put(id, registration);
    }

    public static Registration<?> get(ResourceLocation id) {
        return PAYLOADS.get(id);
    }
}
