// Stand-in for Minecraft's MerchantOffer: one trade (costs, result, uses, experience, price changes).
package net.minecraft.world.item.trading;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
    public static final StreamCodec<RegistryFriendlyByteBuf, MerchantOffer> STREAM_CODEC = new StreamCodec<>() {
        @Override
        public MerchantOffer decode(RegistryFriendlyByteBuf buf) {
            ItemCost costA = readCost(buf);
            ItemStack result = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
            Optional<ItemCost> costB = buf.readBoolean() ? Optional.of(readCost(buf)) : Optional.empty();
            boolean outOfStock = buf.readBoolean();
            int uses = buf.readInt();
            int maxUses = buf.readInt();
            int xp = buf.readInt();
            int specialPrice = buf.readInt();
            float multiplier = buf.readFloat();
            int demand = buf.readInt();
            MerchantOffer offer = new MerchantOffer(costA, costB, result, uses, maxUses, xp, multiplier, demand);
            if (outOfStock) {
                offer.setToOutOfStock();
            }
            offer.setSpecialPriceDiff(specialPrice);
            return offer;
        }

        @Override
        public void encode(RegistryFriendlyByteBuf buf, MerchantOffer offer) {
            writeCost(buf, offer.baseCostA);
            ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, offer.result);
            buf.writeBoolean(offer.costB.isPresent());
            offer.costB.ifPresent(c -> writeCost(buf, c));
            buf.writeBoolean(offer.isOutOfStock());
            buf.writeInt(offer.uses);
            buf.writeInt(offer.maxUses);
            buf.writeInt(offer.xp);
            buf.writeInt(offer.specialPriceDiff);
            buf.writeFloat(offer.priceMultiplier);
            buf.writeInt(offer.demand);
        }
    };

    private final ItemCost baseCostA;
    private final Optional<ItemCost> costB;
    private final ItemStack result;
    private int uses;
    private final int maxUses;
    private int specialPriceDiff;
    private int demand;
    private final float priceMultiplier;
    private final int xp;

    public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(baseCostA, Optional.empty(), result, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this(baseCostA, costB, result, 0, maxUses, xp, priceMultiplier);
    }

    public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier) {
        this(baseCostA, costB, result, uses, maxUses, xp, priceMultiplier, 0);
    }

    public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier, int demand) {
        this.baseCostA = baseCostA;
        this.costB = costB;
        this.result = result;
        this.uses = uses;
        this.maxUses = maxUses;
        this.xp = xp;
        this.priceMultiplier = priceMultiplier;
        this.demand = demand;
    }

    private static ItemCost readCost(RegistryFriendlyByteBuf buf) {
        Item item = BuiltInRegistries.ITEM.get(ResourceLocation.parse(buf.readUtf()));
        return new ItemCost(item, buf.readVarInt());
    }

    /**
     * Sends the item as its registry name string plus the count, unlike Minecraft, which sends a
     * numeric registry id and the cost's component predicate.
     */
    private static void writeCost(RegistryFriendlyByteBuf buf, ItemCost cost) {
        buf.writeUtf(BuiltInRegistries.ITEM.getKey(cost.item().value()).toString());
        buf.writeVarInt(cost.count());
    }

    public ItemStack getBaseCostA() {
        return baseCostA.itemStack();
    }

    public ItemStack getCostA() {
        return baseCostA.itemStack().copyWithCount(getModifiedCostCount(baseCostA));
    }

    private int getModifiedCostCount(ItemCost cost) {
        int count = cost.count();
        int demandDiff = Math.max(0, Mth.floor(count * demand * priceMultiplier));
        return Mth.clamp(count + demandDiff + specialPriceDiff, 1, cost.itemStack().getMaxStackSize());
    }

    public ItemStack getCostB() {
        return costB.map(ItemCost::itemStack).orElse(ItemStack.EMPTY);
    }

    public ItemStack getResult() {
        return result;
    }

    public ItemStack assemble() {
        return result.copy();
    }

    public int getUses() {
        return uses;
    }

    public void increaseUses() {
        uses++;
    }

    public void setSpecialPriceDiff(int price) {
        specialPriceDiff = price;
    }

    public int getXp() {
        return xp;
    }

    public boolean isOutOfStock() {
        return uses >= maxUses;
    }

    public void setToOutOfStock() {
        uses = maxUses;
    }

    public boolean satisfiedBy(ItemStack first, ItemStack second) {
        if (!baseCostA.test(first) || first.getCount() < getModifiedCostCount(baseCostA)) {
            return false;
        }
        return costB.map(c -> c.test(second) && second.getCount() >= c.count()).orElse(second.isEmpty());
    }

    public boolean take(ItemStack first, ItemStack second) {
        if (!satisfiedBy(first, second)) {
            return false;
        }
        first.shrink(getCostA().getCount());
        if (!getCostB().isEmpty()) {
            second.shrink(getCostB().getCount());
        }
        return true;
    }

}
