// Stand-in for NeoForge's PayloadRegistrar: registers payload types with their codec and handler, per direction.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    /**
     * The version is ignored here. NeoForge's registrar keeps it with each payload it registers,
     * and connecting sides must agree on it.
     */
    public PayloadRegistrar(String version) {
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        NetworkRegistry.register(new NetworkRegistry.Registration<>(type, reader, handler, true, false));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        NetworkRegistry.register(new NetworkRegistry.Registration<>(type, reader, handler, false, true));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        NetworkRegistry.register(new NetworkRegistry.Registration<>(type, reader, handler, true, true));
        return this;
    }
}
