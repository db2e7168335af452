/*
 * Lists every trade offered by the merchants in the trading station menu inside a scroll area to
 * the left of the container. A button under each offer selects it both in the local menu and on
 * the server. init builds one label triple per offer: cost, optional second cost, and result. It
 * records each triple under its merchant and maps the triple back to its offer. render walks those
 * records each frame to draw item tooltips and the stock arrow, so both maps must be filled by
 * init first.
 */
package dev.buildtool.ftech.screens;

import com.google.common.collect.HashMultimap;

import dev.buildtool.ftech.ItemLabel;
import dev.buildtool.ftech.TradeItemLabel;
import dev.buildtool.ftech.menus.TradingStationMenu;
import dev.buildtool.ftech.payloads.SetMerchantTrade;
import dev.buildtool.satako.Constants;
import dev.buildtool.satako.client.gui.BetterButton;
import dev.buildtool.satako.client.gui.Label;
import dev.buildtool.satako.client.gui.MenuScreen;
import dev.buildtool.satako.client.gui.ScrollArea;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.neoforged.neoforge.network.PacketDistributor;

import org.apache.commons.lang3.tuple.ImmutableTriple;
import org.apache.commons.lang3.tuple.Triple;

public class TradingStationScreen extends MenuScreen<TradingStationMenu> {
    private static final ResourceLocation TRADE_ARROW_OUT_OF_STOCK_SPRITE = ResourceLocation.withDefaultNamespace("container/villager/trade_arrow_out_of_stock");
    private static final ResourceLocation TRADE_ARROW_SPRITE = ResourceLocation.withDefaultNamespace("container/villager/trade_arrow");
    private static final ResourceLocation DISCOUNT_STRIKETHRUOGH_SPRITE = ResourceLocation.withDefaultNamespace("container/villager/discount_strikethrough");

    // First item in triple is the first item
    // second item is the second item
    // third is the result of the trade
    private HashMultimap<Merchant, Triple<ItemLabel, ItemLabel, ItemLabel>> hashMap = HashMultimap.create();
    /**
     * Keyed by object identity, so lookup finds an offer only with the exact triple instance that
     * init also put into hashMap.
     */
    private final Map<Triple<ItemLabel, ItemLabel, ItemLabel>, MerchantOffer> offerMap = new IdentityHashMap<>();

    public TradingStationScreen(TradingStationMenu tradingStationMenu, Inventory playerInventory, Component title) {
        super(tradingStationMenu, playerInventory, title);
    }

    /**
     * Rebuilds everything from the menu's current merchant list; clearing both maps first keeps
     * render from drawing records left over from an earlier init.
     */
    @Override
    public void init() {
        super.init();
        hashMap.clear();
        offerMap.clear();
        int offerY = 20;


        // A 100-pixel-wide area ending 20 pixels left of the container, running from y = 20 to 20
        // pixels above the bottom.
        ScrollArea scrollArea = new ScrollArea(getGuiLeft() - 120, 20, 100, height - 40, Component.literal("Offers"), this);
        int row = 0;

        // merchantNames is read with the same index as villagerList, so the two lists must line
        // up.
        List<Merchant> villagerList = menu.villagerList;
        for (int i = 0; i < villagerList.size(); i++) {
            Merchant villager = villagerList.get(i);
            // Each merchant takes one spanning header row; after it, each offer takes two rows,
            // one for its item labels and one for its select button.
            MutableComponent mutableComponent = menu.merchantNames.get(i).plainCopy().append(":");
            Label villagerNameLabel = new Label(0, offerY, mutableComponent, Constants.GREEN);
            scrollArea.addSpanningWidget(villagerNameLabel, row, 0);
            row++;
            offerY += 24;
            for (MerchantOffer villagerOffer : villager.getOffers()) {
                ItemStack item1 = villagerOffer.getCostA();
                ItemStack item2 = villagerOffer.getCostB();
                ItemStack result = villagerOffer.getResult();
                ItemStack baseCost = villagerOffer.getBaseCostA();
                TradeItemLabel tradeItemLabel;
                // When the current cost count equals the base count, the base stack is drawn
                // plainly. Otherwise the current stack is drawn with the base count to its left
                // under a strikethrough, so a base of 10 cut to 7 shows 10 crossed out beside 7.
                if (baseCost.getCount() == item1.getCount()) {
                    tradeItemLabel = new TradeItemLabel(8, offerY, baseCost) {
                        @Override
                        public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                            super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
                            guiGraphics.renderItemDecorations(TradingStationScreen.this.font, getItem(), getX(), getY());
                        }
                    };
                } else {
                    tradeItemLabel = new TradeItemLabel(20, offerY, item1) {
                        @Override
                        public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                            super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
                            // Passing "1" forces a count of one to be drawn, since a stack of one
                            // normally shows no number.
                            guiGraphics.renderItemDecorations(TradingStationScreen.this.font, getItem(), getX(), getY(), getItem().getCount() == 1 ? "1" : null);

                            guiGraphics.pose().pushPose();

                            // The base count is lifted to z 200 so it draws over the item, and the
                            // strikethrough at z 300 draws over that text.
                            guiGraphics.pose().translate(0.0F, 0.0F, 200.0F);
                            String string = baseCost.getCount() == 1 ? "1" : "" + baseCost.getCount();
                            TradingStationScreen.this.font.drawInBatch(string, (float) (getX() - TradingStationScreen.this.font.width(string)), getY(), 16777215, true, guiGraphics.pose().last().pose(), guiGraphics.bufferSource(), Font.DisplayMode.NORMAL, 0, 15728880, false);

                            guiGraphics.pose().popPose();

                            guiGraphics.pose().pushPose();

                            guiGraphics.pose().translate(0.0F, 0.0F, 300.0F);
                            guiGraphics.blitSprite(DISCOUNT_STRIKETHRUOGH_SPRITE, getX(), getY(), 0, 9, 2);

                            guiGraphics.pose().popPose();
                        }
                    };
                }

                scrollArea.addWidget(tradeItemLabel, row, 0);

                // The middle slot stays null when the offer has no second cost; render checks for
                // that null.
                TradeItemLabel item2Label = null;
                if (!item2.isEmpty()) {
                    item2Label = new TradeItemLabel(10, offerY, item2) {
                        @Override
                        public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                            super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
                            guiGraphics.renderItemDecorations(TradingStationScreen.this.font, getItem(), getX(), getY());
                        }
                    };
                    scrollArea.addWidget(item2Label, row, 1);
                }
                TradeItemLabel resultLabel = new TradeItemLabel(40, offerY, result) {
                    @Override
                    public void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
                        super.renderWidget(guiGraphics, mouseX, mouseY, partialTick);
                        guiGraphics.renderItemDecorations(TradingStationScreen.this.font, getItem(), getX(), getY());
                    }
                };

                scrollArea.addWidget(resultLabel, row, 2);
                offerY += 20;
                // The triple is stored in both maps so render can go from merchant to labels to
                // offer.
                Triple<ItemLabel, ItemLabel, ItemLabel> triple = new ImmutableTriple<>(tradeItemLabel, item2Label, resultLabel);
                hashMap.put(villager, triple);
                offerMap.put(triple, villagerOffer);

                row++;

                // Indices are looked up when clicked, not captured, so they follow the current
                // menu lists. The menu is updated locally first, then the server receives the same
                // merchant and offer indices.
                BetterButton select = new BetterButton(0, 0, Component.literal("Select this trade"), button -> {
                    int merchantIndex = menu.villagerList.indexOf(villager);
                    int offerIndex = villager.getOffers().indexOf(villagerOffer);
                    menu.setMerchant(merchantIndex);
                    menu.setSelectionHint(offerIndex);
                    menu.tryMoveItems(offerIndex, merchantIndex);
                    PacketDistributor.sendToServer(new SetMerchantTrade(merchantIndex, offerIndex));
                });

                scrollArea.addSpanningWidget(select, row, 0);

                row++;
            }
        }


        // Widgets are aligned once after all rows have been added.
        scrollArea.alignWidgets();
        addRenderableWidget(scrollArea);
    }

    /**
     * Draws over the normal screen: tooltips for hovered trade items, then a trade arrow beside
     * each offer's first item.
     */
    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        // A merchant with several offers gives several entries, one per triple.
        for (Map.Entry<Merchant, Triple<ItemLabel, ItemLabel, ItemLabel>> entry : hashMap.entries()) {
            MerchantOffer offer = offerMap.get(entry.getValue());
            ItemLabel first = entry.getValue().getLeft();
            if (first.isMouseOver(mouseX, mouseY)) {
                guiGraphics.pose().pushPose();
                // Tooltips are pushed to z 401, above the labels' item and strikethrough layers.
                guiGraphics.pose().translate(0.0F, 0.0F, 401.0F);
                guiGraphics.renderTooltip(font, first.getItem(), mouseX, mouseY);
                guiGraphics.pose().popPose();
            }
            ItemLabel second = entry.getValue().getMiddle();
            if (second != null && second.isMouseOver(mouseX, mouseY)) {
                guiGraphics.pose().pushPose();
                guiGraphics.pose().translate(0.0F, 0.0F, 401.0F);
                guiGraphics.renderTooltip(font, second.getItem(), mouseX, mouseY);
                guiGraphics.pose().popPose();
            }
            ItemLabel third = entry.getValue().getRight();
            if (third.isMouseOver(mouseX, mouseY)) {
                guiGraphics.pose().pushPose();
                guiGraphics.pose().translate(0.0F, 0.0F, 401.0F);
                guiGraphics.renderTooltip(font, third.getItem(), mouseX, mouseY);
                guiGraphics.pose().popPose();
            }
            // The out-of-stock arrow replaces the normal one; either is placed 30 pixels past the
            // right edge of the first cost label.
            if (offer.isOutOfStock()) {
                // The scissor rectangle matches the scroll area bounds, so
                // arrows for rows scrolled out of that area are clipped.
                guiGraphics.enableScissor(getGuiLeft() - 120, 20, getGuiLeft() - 20, height - 20);
                guiGraphics.blitSprite(TRADE_ARROW_OUT_OF_STOCK_SPRITE, first.getX() + first.getWidth() + 30, first.getY() + 4, 0, 10, 9);
                guiGraphics.disableScissor();
            } else {
                guiGraphics.enableScissor(getGuiLeft() - 120, 20, getGuiLeft() - 20, height - 20);
                guiGraphics.blitSprite(TRADE_ARROW_SPRITE, first.getX() + first.getWidth() + 30, first.getY() + 4, 0, 10, 9);
                guiGraphics.disableScissor();
            }
        }
    }
}
