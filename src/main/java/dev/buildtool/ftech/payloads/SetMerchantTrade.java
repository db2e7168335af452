/*
 * Sends a pair of indexes, merchantIndex then tradeIndex, each as a var-int, under an id built by
 * FTech.location; decoding restores them in that order.
 */
package dev.buildtool.ftech.payloads;

import dev.buildtool.ftech.FTech;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record SetMerchantTrade(int merchantIndex, int tradeIndex) implements CustomPacketPayload {

    public static final StreamCodec<FriendlyByteBuf, SetMerchantTrade> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SetMerchantTrade::merchantIndex,
            ByteBufCodecs.VAR_INT, SetMerchantTrade::tradeIndex,
            SetMerchantTrade::new);
    /**
     * TYPE is declared after STREAM_CODEC, but neither initializer refers to the other, so the
     * order of static setup has no effect here.
     */
    public static final Type<SetMerchantTrade> TYPE = new Type<>(FTech.location("set_trade"));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
