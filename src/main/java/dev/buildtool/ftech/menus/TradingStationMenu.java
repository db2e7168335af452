package dev.buildtool.ftech.menus;

import dev.buildtool.ftech.FMenus;
import dev.buildtool.satako.Menu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.npc.ClientSideMerchant;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.trading.Merchant;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

/**
 * Trades with every villager found around a trading station. Slots 0 and 1 take the payment, slot 2
 * holds the result of the selected offer, and the player inventory starts at 3. The buffer holds
 * the villagers' entity ids as plain ints, with no count in front, so it is read until empty.
 */
public class TradingStationMenu extends Menu {
    /**
     * The server uses the villagers themselves. The client gets a stand-in merchant per villager,
     * whose offers and experience arrive with SetVillagerOffersOnClient.
     */
    public List<Merchant> villagerList = new ArrayList<>();
    public HashMap<Integer, MutableComponent> merchantNames = new HashMap<>();
    public HashMap<Integer, Integer> villagerLevels = new HashMap<>();
    public HashMap<Integer, Boolean> canRestock = new HashMap<>();
    public HashMap<Integer, Boolean> showProgressBar = new HashMap<>();
    private final Player player;
    private final SimpleContainer payment = new SimpleContainer(2) {
        @Override
        public void setChanged() {
            super.setChanged();
            updateResult();
        }
    };
    private final SimpleContainer result = new SimpleContainer(1);
    private int merchant;
    private int selectionHint;

    public TradingStationMenu(int containerId, Inventory playerInventory, FriendlyByteBuf byteBuf) {
        super(FMenus.TRADING_STATION.get(), containerId, playerInventory, byteBuf);
        player = playerInventory.player;
        Level level = player.level();
        while (byteBuf.isReadable()) {
            int id = byteBuf.readInt();
            int index = villagerList.size();
            if (level.isClientSide) {
                villagerList.add(new ClientSideMerchant(player));
                // The real names come with the offers; until then each entry has a plain name, so
                // a screen opened first has something to show.
                merchantNames.put(index, Component.translatable("entity.minecraft.villager"));
            } else {
                Merchant villager = (Merchant) level.getEntity(id);
                villagerList.add(villager);
                merchantNames.put(index, ((Entity) villager).getName().copy());
            }
        }
        addSlot(new Slot(payment, 0, 36, 0));
        addSlot(new Slot(payment, 1, 54, 0));
        addSlot(new Slot(result, 0, 108, 0) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                completeTrade();
                super.onTake(player, stack);
            }
        });
        addPlayerInventory(40, playerInventory);
    }

    public void setMerchant(int merchant) {
        this.merchant = merchant;
        updateResult();
    }

    public void setSelectionHint(int selectionHint) {
        this.selectionHint = selectionHint;
        updateResult();
    }

    /**
     * Puts the payment items back into the player inventory and then fills the payment slots with
     * what the chosen offer of the chosen merchant costs. Items move on the server only; the
     * client sees the slots as the server sends them.
     */
    public void tryMoveItems(int trade, int merchant) {
        if (player.level().isClientSide)
            return;
        if (merchant < 0 || merchant >= villagerList.size())
            return;
        MerchantOffers offers = villagerList.get(merchant).getOffers();
        if (trade < 0 || trade >= offers.size())
            return;
        for (int i = 0; i < 2; i++) {
            ItemStack paid = payment.getItem(i);
            if (!paid.isEmpty()) {
                if (!moveItemStackTo(paid, 3, slots.size(), true))
                    return;
                payment.setItem(i, paid);
            }
        }
        if (payment.getItem(0).isEmpty() && payment.getItem(1).isEmpty()) {
            MerchantOffer offer = offers.get(trade);
            moveToPayment(0, offer.getCostA());
            moveToPayment(1, offer.getCostB());
        }
    }

    private void moveToPayment(int paymentSlot, ItemStack cost) {
        if (cost.isEmpty())
            return;
        for (int i = 3; i < slots.size(); i++) {
            ItemStack stack = slots.get(i).getItem();
            if (!stack.isEmpty() && ItemStack.isSameItemSameComponents(cost, stack)) {
                ItemStack paid = payment.getItem(paymentSlot);
                int count = paid.isEmpty() ? 0 : paid.getCount();
                int moved = Math.min(cost.getMaxStackSize() - count, stack.getCount());
                ItemStack newPayment = stack.copyWithCount(count + moved);
                stack.shrink(moved);
                slots.get(i).setChanged();
                payment.setItem(paymentSlot, newPayment);
                if (count + moved >= cost.getMaxStackSize())
                    break;
            }
        }
    }

    /**
     * The offer that the payment pays for: the selected one if it is satisfied, else the first
     * other offer of the same merchant that is. Out-of-stock offers give nothing.
     */
    private MerchantOffer getActiveOffer() {
        if (merchant < 0 || merchant >= villagerList.size())
            return null;
        MerchantOffers offers = villagerList.get(merchant).getOffers();
        ItemStack first = payment.getItem(0);
        ItemStack second = payment.getItem(1);
        if (selectionHint >= 0 && selectionHint < offers.size()) {
            MerchantOffer selected = offers.get(selectionHint);
            if (!selected.isOutOfStock() && selected.satisfiedBy(first, second))
                return selected;
        }
        for (MerchantOffer offer : offers) {
            if (!offer.isOutOfStock() && offer.satisfiedBy(first, second))
                return offer;
        }
        return null;
    }

    private void updateResult() {
        MerchantOffer offer = getActiveOffer();
        result.setItem(0, offer == null ? ItemStack.EMPTY : offer.assemble());
    }

    /**
     * Takes the price of the active offer from the payment slots and tells the merchant that the
     * trade happened.
     */
    private void completeTrade() {
        MerchantOffer offer = getActiveOffer();
        if (offer == null)
            return;
        ItemStack first = payment.getItem(0);
        ItemStack second = payment.getItem(1);
        if (offer.take(first, second) || offer.take(second, first)) {
            villagerList.get(merchant).notifyTrade(offer);
            payment.setItem(0, first);
            payment.setItem(1, second);
        }
    }

    @Override
    public ItemStack quickMoveStack(Player playerIn, int index) {
        Slot slot = getSlot(index);
        ItemStack stack = slot.getItem();
        if (index == 2) {
            ItemStack traded = stack.copy();
            if (!moveItemStackTo(stack, 3, slots.size(), true)) {
                return ItemStack.EMPTY;
            }
            slot.onTake(playerIn, traded);
            return ItemStack.EMPTY;
        } else if (index < 2) {
            if (!moveItemStackTo(stack, 3, slots.size(), false)) {
                return ItemStack.EMPTY;
            }
        } else if (!moveItemStackTo(stack, 0, 2, false)) {
            return ItemStack.EMPTY;
        }
        return super.quickMoveStack(playerIn, index);
    }

    /**
     * Valid while the player is alive and the chosen villager is still there.
     */
    @Override
    public boolean stillValid(Player player) {
        if (!player.isAlive())
            return false;
        if (merchant < 0 || merchant >= villagerList.size())
            return false;
        return !(villagerList.get(merchant) instanceof Entity entity) || entity.isAlive();
    }

    /**
     * On the server, the payment goes back to the player.
     */
    @Override
    public void removed(Player player) {
        super.removed(player);
        if (!player.level().isClientSide) {
            for (int i = 0; i < 2; i++) {
                ItemStack paid = payment.removeItemNoUpdate(i);
                if (!paid.isEmpty())
                    player.getInventory().placeItemBackInInventory(paid);
            }
        }
    }
}
