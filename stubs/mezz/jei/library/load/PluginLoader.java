// Stand-in for JEI's plugin loading: creates @JeiPlugin plugins, runs their registration, keeps what they registered.
package mezz.jei.library.load;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.helpers.IStackHelper;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import mezz.jei.library.gui.elements.DrawableBuilder;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluid;

public class PluginLoader {
    /** One slot a category's setRecipe laid out. Ingredients are ItemStacks and FluidIngredients. */
    public record RecordedSlot(RecipeIngredientRole role, int x, int y, List<Object> ingredients) {
        public List<ItemStack> itemStacks() {
            List<ItemStack> out = new ArrayList<>();
            for (Object ingredient : ingredients) {
                if (ingredient instanceof ItemStack stack) {
                    out.add(stack);
                }
            }
            return out;
        }
    }

    public record FluidIngredient(Fluid fluid, long amount) {
    }

    public record RecipeLayout(Object recipe, List<RecordedSlot> slots) {
    }

    public record InfoPage(List<Object> ingredients, List<Component> lines) {
    }

    private final List<IModPlugin> plugins;
    private final Map<RecipeType<?>, IRecipeCategory<?>> categories = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<Object>> recipes = new LinkedHashMap<>();
    private final Map<RecipeType<?>, List<ItemStack>> catalysts = new LinkedHashMap<>();
    private final List<InfoPage> infoPages = new ArrayList<>();
    private final Map<RecipeType<?>, List<RecipeLayout>> layouts = new LinkedHashMap<>();
    private final Map<RecipeType<?>, IDrawable> icons = new LinkedHashMap<>();
    private final Helpers helpers = new Helpers();
    private boolean loaded;

    public PluginLoader(List<IModPlugin> plugins) {
        this.plugins = List.copyOf(plugins);
    }

    /** Plugins among the named classes: those annotated @JeiPlugin, created with their no-argument constructor. */
    public static PluginLoader fromClassNames(Collection<String> classNames) {
        List<Class<?>> classes = new ArrayList<>();
        for (String name : classNames) {
            try {
                classes.add(Class.forName(name));
            } catch (ClassNotFoundException e) {
                throw new IllegalArgumentException("No plugin class " + name, e);
            }
        }
        return fromClasses(classes);
    }

    public static PluginLoader fromClassNames(String... classNames) {
        return fromClassNames(Arrays.asList(classNames));
    }

    public static PluginLoader fromClasses(Collection<Class<?>> classes) {
        List<IModPlugin> found = new ArrayList<>();
        for (Class<?> type : classes) {
            if (!type.isAnnotationPresent(JeiPlugin.class)) {
                continue;
            }
            if (!IModPlugin.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(type.getName() + " is annotated @JeiPlugin but is not an IModPlugin");
            }
            try {
                found.add((IModPlugin) type.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Failed to create plugin " + type.getName(), e);
            }
        }
        return new PluginLoader(found);
    }

    /** Runs every registration phase on every plugin, then hands out the runtime, then lays out every recipe. */
    public PluginLoader load() {
        if (loaded) {
            throw new IllegalStateException("Plugins already loaded");
        }
        loaded = true;
        CategoryRegistration categoryRegistration = new CategoryRegistration();
        for (IModPlugin plugin : plugins) {
            plugin.registerCategories(categoryRegistration);
        }
        RecipeRegistration recipeRegistration = new RecipeRegistration();
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipes(recipeRegistration);
        }
        CatalystRegistration catalystRegistration = new CatalystRegistration();
        for (IModPlugin plugin : plugins) {
            plugin.registerRecipeCatalysts(catalystRegistration);
        }
        IJeiRuntime runtime = () -> helpers;
        for (IModPlugin plugin : plugins) {
            plugin.onRuntimeAvailable(runtime);
        }
        // Every registered recipe is laid out here, once, at load time; real JEI builds a recipe's
        // layout only when that recipe is shown.
        for (Map.Entry<RecipeType<?>, IRecipeCategory<?>> entry : categories.entrySet()) {
            icons.put(entry.getKey(), entry.getValue().getIcon());
            List<RecipeLayout> laidOut = new ArrayList<>();
            for (Object recipe : recipes.getOrDefault(entry.getKey(), List.of())) {
                laidOut.add(new RecipeLayout(recipe, layout(entry.getValue(), recipe)));
            }
            layouts.put(entry.getKey(), laidOut);
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<RecordedSlot> layout(IRecipeCategory<T> category, Object recipe) {
        LayoutBuilder builder = new LayoutBuilder();
        // The focus group passed in always reports empty, so a category never sees a looked-up
        // ingredient here, unlike in real JEI, where it gets the player's current focuses.
        category.setRecipe(builder, (T) recipe, () -> true);
        return builder.build();
    }

    public Map<RecipeType<?>, IRecipeCategory<?>> getCategories() {
        return categories;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> type) {
        return (List<T>) (List<?>) recipes.getOrDefault(type, List.of());
    }

    public List<ItemStack> getCatalysts(RecipeType<?> type) {
        return catalysts.getOrDefault(type, List.of());
    }

    public List<InfoPage> getInfoPages() {
        return infoPages;
    }

    public List<RecipeLayout> getLayouts(RecipeType<?> type) {
        return layouts.getOrDefault(type, List.of());
    }

    private class CategoryRegistration implements IRecipeCategoryRegistration {
        @Override
        public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
            for (IRecipeCategory<?> category : recipeCategories) {
                RecipeType<?> type = category.getRecipeType();
                for (RecipeType<?> existing : categories.keySet()) {
                    if (existing.getUid().equals(type.getUid())) {
                        throw new IllegalArgumentException("A RecipeCategory with uid " + type.getUid() + " has already been registered");
                    }
                }
                categories.put(type, category);
            }
        }
    }

    private class RecipeRegistration implements IRecipeRegistration {
        @Override
        public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
            recipes.computeIfAbsent(recipeType, k -> new ArrayList<>()).addAll(list);
        }

        @Override
        public void addItemStackInfo(ItemStack ingredient, Component... descriptionComponents) {
            infoPages.add(new InfoPage(List.of(ingredient), List.of(descriptionComponents)));
        }
    }

    private class CatalystRegistration implements IRecipeCatalystRegistration {
        public void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes) {
            for (RecipeType<?> type : recipeTypes) {
                catalysts.computeIfAbsent(type, k -> new ArrayList<>()).add(ingredient);
            }
        }

        @Override
        public void addRecipeCatalyst(ItemLike ingredient, RecipeType<?>... recipeTypes) {
            addRecipeCatalyst(new ItemStack(ingredient), recipeTypes);
        }
    }

    private static class LayoutBuilder implements IRecipeLayoutBuilder {
        private final List<SlotBuilder> slots = new ArrayList<>();

        @Override
        public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
            SlotBuilder slot = new SlotBuilder(role, x, y);
            slots.add(slot);
            return slot;
        }

        List<RecordedSlot> build() {
            return slots.stream().map(s -> new RecordedSlot(s.role, s.x, s.y, List.copyOf(s.ingredients))).toList();
        }
    }

    private static class SlotBuilder implements IRecipeSlotBuilder {
        private final RecipeIngredientRole role;
        private final int x;
        private final int y;
        private final List<Object> ingredients = new ArrayList<>();

        SlotBuilder(RecipeIngredientRole role, int x, int y) {
            this.role = role;
            this.x = x;
            this.y = y;
        }

        @Override
        public IRecipeSlotBuilder addIngredients(Ingredient ingredient) {
            ingredients.addAll(Arrays.asList(ingredient.getItems()));
            return this;
        }

        @Override
        public IRecipeSlotBuilder addItemStack(ItemStack stack) {
            ingredients.add(stack);
            return this;
        }

        @Override
        public IRecipeSlotBuilder addFluidStack(Fluid fluid, long amount) {
            ingredients.add(new FluidIngredient(fluid, amount));
            return this;
        }

        /**
         * The background and its offsets are ignored and nothing of them is recorded in the slot,
         * whereas real JEI draws that background behind the slot.
         */
        @Override
        public IRecipeSlotBuilder setBackground(IDrawable background, int xOffset, int yOffset) {
            return this;
        }
    }

    /** An item icon; drawing is left to the engine. */
    public record ItemDrawable(ItemStack stack) implements IDrawable {
        /**
         * Draws nothing, unlike the drawables real JEI makes for items, which render the item.
         */
        @Override
        public void draw(GuiGraphics guiGraphics, int xOffset, int yOffset) {
        }
    }

    private static class Helpers implements IJeiHelpers, IGuiHelper, IStackHelper {
        private static final ResourceLocation GUI = ResourceLocation.fromNamespaceAndPath("jei", "textures/jei/gui/gui_vanilla.png");

        @Override
        public IGuiHelper getGuiHelper() {
            return this;
        }

        @Override
        public IDrawable createDrawableItemLike(ItemLike itemLike) {
            return new ItemDrawable(new ItemStack(itemLike));
        }

        @Override
        public IDrawableStatic getRecipeArrow() {
            return new DrawableBuilder(GUI, 82, 128, 24, 17).build();
        }
    }
}
