// Stand-in for Minecraft's Villager: trades by profession, gains experience and levels, restocks.
package net.minecraft.world.entity.npc;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class Villager extends AbstractVillager {
    private VillagerData villagerData = new VillagerData(VillagerType.PLAINS, VillagerProfession.NONE, 1);
    private int villagerXp;

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public VillagerData getVillagerData() {
        return villagerData;
    }

    public void setVillagerData(VillagerData data) {
        if (data.getProfession() != villagerData.getProfession()) {
            offers = null;
        }
        this.villagerData = data;
    }

    @Override
    public int getVillagerXp() {
        return villagerXp;
    }

    @Override
    public boolean showProgressBar() {
        return true;
    }

    @Override
    public boolean canRestock() {
        return true;
    }

    @Override
    protected void rewardTradeXp(MerchantOffer offer) {
        villagerXp += offer.getXp();
        // Minecraft levels up once, 40 ticks later, and can drop experience orbs; this loop levels
        // up at once, past several levels if the xp allows.
        while (VillagerData.canLevelUp(villagerData.getLevel()) && villagerXp >= VillagerData.getMaxXpPerLevel(villagerData.getLevel())) {
            villagerData = villagerData.setLevel(villagerData.getLevel() + 1);
            updateTrades();
        }
    }

    /** A farmer's first trades at each level; other professions trade nothing here. */
    @Override
    protected void updateTrades() {
        MerchantOffers current = offers == null ? new MerchantOffers() : offers;
        offers = current;
        if (villagerData.getProfession() == VillagerProfession.FARMER) {
            switch (villagerData.getLevel()) {
                case 1 -> {
                    current.add(new MerchantOffer(new ItemCost(Items.WHEAT, 20), new ItemStack(Items.EMERALD), 16, 2, 0.05F));
                    current.add(new MerchantOffer(new ItemCost(Items.EMERALD), new ItemStack(Items.BREAD, 6), 16, 1, 0.05F));
                }
                case 2 -> current.add(new MerchantOffer(new ItemCost(Items.CARROT, 22), new ItemStack(Items.EMERALD), 16, 10, 0.05F));
                default -> {
                }
            }
        }
    }

    @Nullable
    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob otherParent) {
        return EntityType.VILLAGER.create(level);
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Unlike Minecraft, offers are not saved, so a loaded villager rebuilds them on the next
        // getOffers from its current level alone: a level 2 farmer gets only the carrot trade.
        tag.putInt("Xp", villagerXp);
        tag.putInt("Level", villagerData.getLevel());
        tag.putString("Profession", villagerData.getProfession().name());
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        villagerXp = tag.getInt("Xp");
        VillagerProfession profession = switch (tag.getString("Profession")) {
            case "farmer" -> VillagerProfession.FARMER;
            case "librarian" -> VillagerProfession.LIBRARIAN;
            case "armorer" -> VillagerProfession.ARMORER;
            case "nitwit" -> VillagerProfession.NITWIT;
            default -> VillagerProfession.NONE;
        };
        villagerData = new VillagerData(villagerData.getType(), profession, Math.max(1, tag.getInt("Level")));
    }
}
