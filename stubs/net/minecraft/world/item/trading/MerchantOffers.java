// Stand-in for Minecraft's MerchantOffers: a merchant's list of trades.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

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

    @Nullable
    public MerchantOffer getRecipeFor(ItemStack first, ItemStack second, int index) {
        if (index > 0 && index < size()) {
            MerchantOffer offer = get(index);
            return offer.satisfiedBy(first, second) ? offer : null;
        }
        for (MerchantOffer offer : this) {
            if (offer.satisfiedBy(first, second)) {
                return offer;
            }
        }
        return null;
    }

    public MerchantOffers copy() {
        MerchantOffers copy = new MerchantOffers();
        for (MerchantOffer offer : this) {
            copy.add(offer.copy());
        }
        return copy;
    }
}
