// Stand-in for NeoForge's PayloadRegistrar: registers payload types with their codec and handler, per direction.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private final String version;
    private boolean optional;
    private HandlerThread thread = HandlerThread.MAIN;

    public PayloadRegistrar(String version) {
        this.version = version;
    }

    private PayloadRegistrar(PayloadRegistrar source) {
        this.version = source.version;
        this.optional = source.optional;
        this.thread = source.thread;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        NetworkRegistry.register(new NetworkRegistry.Registration<>(type, reader, handler, true, false, version));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        NetworkRegistry.register(new NetworkRegistry.Registration<>(type, reader, handler, false, true, version));
        return this;
    }

    public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> reader, IPayloadHandler<T> handler) {
        NetworkRegistry.register(new NetworkRegistry.Registration<>(type, reader, handler, true, true, version));
        return this;
    }

    public PayloadRegistrar versioned(String version) {
        return new PayloadRegistrar(version);
    }

    public PayloadRegistrar optional() {
        PayloadRegistrar copy = new PayloadRegistrar(this);
        copy.optional = true;
        return copy;
    }

    public PayloadRegistrar executesOn(HandlerThread thread) {
        PayloadRegistrar copy = new PayloadRegistrar(this);
        copy.thread = thread;
        return copy;
    }
}
