// Stand-in for JEI's IRecipeSlotsView: read access to a laid-out recipe's slots.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
