/*
 * Applies server payloads on the client. Villager trade data is copied into the open trading
 * station menu, which is then shown as a TradingStationScreen. Structure previews are stored in,
 * or cleared from, the shared FTechClient.previews map, keyed by target position.
 */
package dev.buildtool.ftech;

import dev.buildtool.ftech.menus.TradingStationMenu;
import dev.buildtool.ftech.payloads.SetVillagerOffersOnClient;
import dev.buildtool.ftech.payloads.StructurePreview;
import dev.buildtool.ftech.screens.TradingStationScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public class ClientProxy {
    public void setOffers(SetVillagerOffersOnClient payload, IPayloadContext context) {
        var containerMenu = context.player().containerMenu;

        // The payload is ignored unless its container id matches the menu the player has open, so
        // stale data cannot be written into another container.
        if(payload.container() == containerMenu.containerId && containerMenu instanceof TradingStationMenu tradingStationMenu) {
            var villagerList = tradingStationMenu.villagerList;

            // The payload lists run in step with the menu's villager list. Entry i fills every
            // per-index map for the villager at position i.
            for(int i = 0; i < villagerList.size(); i++) {
                var merchant = villagerList.get(i);
                var nested = payload.nested().get(i);

                merchant.overrideOffers(nested.offers());
                merchant.overrideXp(nested.villagerXP());
                tradingStationMenu.villagerLevels.put(i, nested.villagerLevel());

                tradingStationMenu.canRestock.put(i, nested.canRestock());
                tradingStationMenu.showProgressBar.put(i, nested.showProgress());
                tradingStationMenu.merchantNames.put(i, payload.traderName().get(i));
            }

            Minecraft.getInstance().setScreen(new TradingStationScreen(tradingStationMenu, context.player().getInventory(), Component.translatable("block.f_tech.trading_station")));
        }
    }

    public void addPreview(StructurePreview payload) {
        FTechClient.previews.put(payload.target(), payload.blockStateHashMap());
    }

    public void clearPreviews() {
        FTechClient.previews.clear();
    }
}
