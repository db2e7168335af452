// Stand-in for Minecraft's Merchant: something that trades with a player.
package net.minecraft.world.item.trading;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public interface Merchant {
    void setTradingPlayer(@Nullable Player player);

    @Nullable
    Player getTradingPlayer();

    MerchantOffers getOffers();

    void overrideOffers(MerchantOffers offers);

    void notifyTrade(MerchantOffer offer);

    void notifyTradeUpdated(ItemStack stack);

    int getVillagerXp();

    void overrideXp(int xp);

    boolean showProgressBar();

    SoundEvent getNotifyTradeSound();

    default boolean canRestock() {
        return false;
    }

    boolean isClientSide();

    default boolean stillValid(Player player) {
        return getTradingPlayer() == player;
    }
}
