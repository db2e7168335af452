// Stand-in for JEI's IRecipeTransferInfo: which menu slots take a recipe's inputs and which hold the player's items.
package mezz.jei.api.recipe.transfer;

import net.minecraft.world.inventory.AbstractContainerMenu;

public interface IRecipeTransferInfo<C extends AbstractContainerMenu, R> {
}
