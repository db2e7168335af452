/*
 * Defines a payload with no fields, so its arrival under the open_tnt_gun_gui id is the whole
 * message.
 */
package dev.buildtool.ftech.payloads;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenTNTGunGui() implements CustomPacketPayload {

    public static Type<OpenTNTGunGui> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("f_tech", "open_tnt_gun_gui"));
    /**
     * The unit codec writes no bytes and decodes to this one prebuilt instance, which works
     * because an empty record has no state that could differ.
     */
    public static StreamCodec<ByteBuf, OpenTNTGunGui> CODEC = StreamCodec.unit(new OpenTNTGunGui());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
