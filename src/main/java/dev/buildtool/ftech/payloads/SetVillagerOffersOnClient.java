/*
 * Sends trade data for one container to the client: a container id, a list of per-villager entries
 * and a list of trader names. Names travel as plain strings. Encoding flattens each component with
 * getString, and decoding turns each string back into a translatable component through fromParts.
 * Nested supplies the per-element codec that the outer list codec reuses.
 */
package dev.buildtool.ftech.payloads;

import dev.buildtool.ftech.FTech;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.trading.MerchantOffers;

public record SetVillagerOffersOnClient(int container, List<SetVillagerOffersOnClient.Nested> nested,
                                        List<MutableComponent> traderName) implements CustomPacketPayload {

    private static final StreamCodec<RegistryFriendlyByteBuf, List<Nested>> NESTED_LIST_STREAM_CODEC =
            ByteBufCodecs.collection(ArrayList::new, Nested.STREAM_CODEC);

    private static final StreamCodec<RegistryFriendlyByteBuf, List<String>> NAME_LIST_STREAM_CODEC =
            ByteBufCodecs.collection(ArrayList::new, ByteBufCodecs.STRING_UTF8);

    /**
     * Since names are sent via getString and rebuilt with Component.translatable, the received
     * text is used as a translation key. For example, a name that rendered as "Trader" arrives as
     * key "Trader", which shows as-is when no such key exists. Any styling is lost.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SetVillagerOffersOnClient> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, SetVillagerOffersOnClient::container,
            NESTED_LIST_STREAM_CODEC, SetVillagerOffersOnClient::nested,
            NAME_LIST_STREAM_CODEC, setVillagerOffersOnClient -> setVillagerOffersOnClient.traderName.stream().map(Component::getString).toList(),
            (containerId, nestedList, nameList) -> fromParts(containerId, nestedList, nameList));

    public static final Type<SetVillagerOffersOnClient> TYPE = new Type<>(FTech.location("client_villager_trades"));

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The untyped List parameters take the decoded lists straight from the composite lambda; the
     * string cast matches what NAME_LIST_STREAM_CODEC produces.
     */
    private static SetVillagerOffersOnClient fromParts(Integer container, List nested, List strings) {
        return new SetVillagerOffersOnClient(container, nested, ((List<String>) strings).stream().map(Component::translatable).toList());
    }

    public record Nested(int villager, MerchantOffers offers, int villagerLevel, int villagerXP,
                         boolean showProgress, boolean canRestock) {
        /**
         * Writes villager, offers, level, XP, showProgress and canRestock in that order.
         * MerchantOffers.STREAM_CODEC needs the registry-aware buffer, which is why every codec in
         * this payload is typed to RegistryFriendlyByteBuf.
         */
        public static final StreamCodec<RegistryFriendlyByteBuf, Nested> STREAM_CODEC = StreamCodec.composite(
                ByteBufCodecs.VAR_INT, Nested::villager,
                MerchantOffers.STREAM_CODEC, Nested::offers,
                ByteBufCodecs.VAR_INT, Nested::villagerLevel,
                ByteBufCodecs.VAR_INT, Nested::villagerXP,
                ByteBufCodecs.BOOL, Nested::showProgress,
                ByteBufCodecs.BOOL, Nested::canRestock,
                Nested::new);
    }
}
