// Stand-in for JEI's BasicRecipeTransferInfo: transfer info from fixed slot ranges of a menu.
package mezz.jei.library.transfer;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.transfer.IRecipeTransferInfo;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import org.jetbrains.annotations.Nullable;

public class BasicRecipeTransferInfo<C extends AbstractContainerMenu, R> implements IRecipeTransferInfo<C, R> {
    private final Class<? extends C> containerClass;
    @Nullable
    private final MenuType<C> menuType;
    private final RecipeType<R> recipeType;
    private final int recipeSlotStart;
    private final int recipeSlotCount;
    private final int inventorySlotStart;
    private final int inventorySlotCount;

    public BasicRecipeTransferInfo(Class<? extends C> containerClass, @Nullable MenuType<C> menuType, RecipeType<R> recipeType,
                                   int recipeSlotStart, int recipeSlotCount, int inventorySlotStart, int inventorySlotCount) {
        this.containerClass = containerClass;
        this.menuType = menuType;
        this.recipeType = recipeType;
        this.recipeSlotStart = recipeSlotStart;
        this.recipeSlotCount = recipeSlotCount;
        this.inventorySlotStart = inventorySlotStart;
        this.inventorySlotCount = inventorySlotCount;
    }

    @Override
    public Class<? extends C> getContainerClass() {
        return containerClass;
    }

    @Override
    public Optional<MenuType<C>> getMenuType() {
        return Optional.ofNullable(menuType);
    }

    @Override
    public RecipeType<R> getRecipeType() {
        return recipeType;
    }

    @Override
    public boolean canHandle(C container, R recipe) {
        return true;
    }

    @Override
    public List<Slot> getRecipeSlots(C container, R recipe) {
        return slots(container, recipeSlotStart, recipeSlotCount);
    }

    @Override
    public List<Slot> getInventorySlots(C container, R recipe) {
        return slots(container, inventorySlotStart, inventorySlotCount);
    }

    private static List<Slot> slots(AbstractContainerMenu container, int start, int count) {
        List<Slot> out = new ArrayList<>();
        for (int i = start; i < start + count; i++) {
            out.add(container.getSlot(i));
        }
        return out;
    }
}
