// Stand-in for JEI's IRecipeSlotsView: read access to a laid-out recipe's slots.
package mezz.jei.api.gui.ingredient;

import java.util.List;

public interface IRecipeSlotsView {
    /** The ingredients of each slot, in the order the category added the slots. */
    List<List<Object>> getSlotIngredients();
}
