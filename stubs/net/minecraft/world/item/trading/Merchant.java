// Stand-in for Minecraft's Merchant: something that trades with a player.
package net.minecraft.world.item.trading;

public interface Merchant {

    MerchantOffers getOffers();

    void overrideOffers(MerchantOffers offers);

    void notifyTrade(MerchantOffer offer);

    int getVillagerXp();

    void overrideXp(int xp);

    boolean showProgressBar();

    default boolean canRestock() {
        return false;
    }

}
