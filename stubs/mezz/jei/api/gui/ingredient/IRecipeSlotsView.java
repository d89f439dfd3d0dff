// Stand-in for JEI (library, not served here): written from the mod's calls.
package mezz.jei.api.gui.ingredient;

/** The laid-out slots handed to a category's draw (nothing is read from it here). */
public interface IRecipeSlotsView {
}
