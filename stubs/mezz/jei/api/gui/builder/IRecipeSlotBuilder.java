// Stand-in for JEI (library, not served here): written from the mod's calls.
package mezz.jei.api.gui.builder;

public interface IRecipeSlotBuilder extends IIngredientAcceptor<IRecipeSlotBuilder> {
}
