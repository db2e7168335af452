// Stand-in for JEI's IRecipeTransferHandlerHelper: helpers for transfer handlers.
package mezz.jei.api.recipe.transfer;

public interface IRecipeTransferHandlerHelper {
}
