// Stand-in for Minecraft's PotionBrewing: the brewing stand's mixes (the vanilla ones the jobs use).
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

public class PotionBrewing {

    private final List<Ingredient> containers;
    private final List<Mix<Potion>> potionMixes;
    private final List<Mix<Item>> containerMixes;

    PotionBrewing(List<Ingredient> containers, List<Mix<Potion>> potionMixes, List<Mix<Item>> containerMixes) {
        this.containers = containers;
        this.potionMixes = potionMixes;
        this.containerMixes = containerMixes;
    }

    /** The vanilla brewing recipes. */
    public static PotionBrewing bootstrap(FeatureFlagSet enabledFeatures) {
        Builder builder = new Builder(enabledFeatures);
        addVanillaMixes(builder);
        return builder.build();
    }

    /**
     * Fewer mixes than the game adds: there, water with a starting ingredient such as sugar also
     * gives mundane, dragon's breath turns splash potions into lingering ones, and most effects
     * get redstone and glowstone upgrades.
     */
    public static void addVanillaMixes(Builder builder) {
        builder.addContainer(Items.POTION);
        builder.addContainer(Items.SPLASH_POTION);
        builder.addContainer(Items.LINGERING_POTION);
        builder.addContainerRecipe(Items.POTION, Items.GUNPOWDER, Items.SPLASH_POTION);
        builder.addMix(Potions.WATER, Items.NETHER_WART, Potions.AWKWARD);
        builder.addMix(Potions.WATER, Items.REDSTONE, Potions.MUNDANE);
        builder.addMix(Potions.WATER, Items.GLOWSTONE_DUST, Potions.THICK);
        builder.addMix(Potions.WATER, Items.FERMENTED_SPIDER_EYE, Potions.WEAKNESS);
        builder.addMix(Potions.AWKWARD, Items.GOLDEN_CARROT, Potions.NIGHT_VISION);
        builder.addMix(Potions.NIGHT_VISION, Items.FERMENTED_SPIDER_EYE, Potions.INVISIBILITY);
        builder.addMix(Potions.AWKWARD, Items.MAGMA_CREAM, Potions.FIRE_RESISTANCE);
        builder.addMix(Potions.AWKWARD, Items.RABBIT_FOOT, Potions.LEAPING);
        builder.addMix(Potions.AWKWARD, Items.SUGAR, Potions.SWIFTNESS);
        builder.addMix(Potions.SWIFTNESS, Items.REDSTONE, Potions.LONG_SWIFTNESS);
        builder.addMix(Potions.SWIFTNESS, Items.GLOWSTONE_DUST, Potions.STRONG_SWIFTNESS);
        builder.addMix(Potions.SWIFTNESS, Items.FERMENTED_SPIDER_EYE, Potions.SLOWNESS);
        builder.addMix(Potions.AWKWARD, Items.PUFFERFISH, Potions.WATER_BREATHING);
        builder.addMix(Potions.AWKWARD, Items.GLISTERING_MELON_SLICE, Potions.HEALING);
        builder.addMix(Potions.HEALING, Items.FERMENTED_SPIDER_EYE, Potions.HARMING);
        builder.addMix(Potions.AWKWARD, Items.SPIDER_EYE, Potions.POISON);
        builder.addMix(Potions.AWKWARD, Items.GHAST_TEAR, Potions.REGENERATION);
        builder.addMix(Potions.AWKWARD, Items.BLAZE_POWDER, Potions.STRENGTH);
        builder.addMix(Potions.AWKWARD, Items.PHANTOM_MEMBRANE, Potions.SLOW_FALLING);
    }

    private boolean isContainer(ItemStack stack) {
        for (Ingredient container : containers) {
            if (container.test(stack)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasMix(ItemStack input, ItemStack ingredient) {
        return isContainer(input) && (hasContainerMix(input, ingredient) || hasPotionMix(input, ingredient));
    }

    public boolean hasContainerMix(ItemStack input, ItemStack ingredient) {
        for (Mix<Item> mix : containerMixes) {
            if (input.getItem() == mix.from.value() && mix.ingredient.test(ingredient)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasPotionMix(ItemStack input, ItemStack ingredient) {
        PotionContents contents = input.get(DataComponents.POTION_CONTENTS);
        if (contents == null || contents.potion().isEmpty()) {
            return false;
        }
        Potion from = contents.potion().get().value();
        for (Mix<Potion> mix : potionMixes) {
            if (mix.from.value() == from && mix.ingredient.test(ingredient)) {
                return true;
            }
        }
        return false;
    }

    /** The potion brewed from the given potion stack with the ingredient, or the potion itself when nothing mixes. */
    public ItemStack mix(ItemStack ingredient, ItemStack potion) {
        if (potion.isEmpty()) {
            return potion;
        }
        PotionContents contents = potion.get(DataComponents.POTION_CONTENTS);
        if (contents == null || contents.potion().isEmpty()) {
            return potion;
        }
        Holder<Potion> current = contents.potion().get();
        for (Mix<Item> mix : containerMixes) {
            if (potion.getItem() == mix.from.value() && mix.ingredient.test(ingredient)) {
                return PotionContents.createItemStack(mix.to.value(), current);
            }
        }
        for (Mix<Potion> mix : potionMixes) {
            if (mix.from.value() == current.value() && mix.ingredient.test(ingredient)) {
                return PotionContents.createItemStack(potion.getItem(), mix.to);
            }
        }
        return potion;
    }

    public record Mix<T>(Holder<T> from, Ingredient ingredient, Holder<T> to) {
    }

    public static class Builder {
        private final List<Ingredient> containers = new ArrayList<>();
        private final List<Mix<Potion>> potionMixes = new ArrayList<>();
        private final List<Mix<Item>> containerMixes = new ArrayList<>();

        /**
         * The feature set is ignored, so every container and mix gets added; the game's builder
         * skips any container or mix whose items or potions are not enabled by that set.
         */
        public Builder(FeatureFlagSet enabledFeatures) {
        }

        public void addContainer(Item item) {
            containers.add(Ingredient.of(item));
        }

        public void addContainerRecipe(Item from, Item ingredient, Item to) {
            containerMixes.add(new Mix<>(from.builtInRegistryHolder(), Ingredient.of(ingredient), to.builtInRegistryHolder()));
        }

        public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {
            potionMixes.add(new Mix<>(from, Ingredient.of(ingredient), to));
        }

        public PotionBrewing build() {
            return new PotionBrewing(List.copyOf(containers), List.copyOf(potionMixes), List.copyOf(containerMixes));
        }
    }
}
