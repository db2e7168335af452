// Stand-in for Minecraft's MerchantOffers: a merchant's list of trades.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public class MerchantOffers extends ArrayList<MerchantOffer> {
    public static final StreamCodec<RegistryFriendlyByteBuf, MerchantOffers> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public MerchantOffers decode(RegistryFriendlyByteBuf buf) {
            int n = buf.readVarInt();
            MerchantOffers offers = new MerchantOffers();
            for (int i = 0; i < n; i++) {
                offers.add(MerchantOffer.STREAM_CODEC.decode(buf));
            }
            return offers;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, MerchantOffers offers) {
            buf.writeVarInt(offers.size());
            for (MerchantOffer offer : offers) {
                MerchantOffer.STREAM_CODEC.encode(buf, offer);
            }
        }
    };

    public MerchantOffers() {
    }

}
