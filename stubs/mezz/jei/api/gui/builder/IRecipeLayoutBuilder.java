// Stand-in for JEI (library, not served here): written from the mod's calls.
package mezz.jei.api.gui.builder;

import mezz.jei.api.recipe.RecipeIngredientRole;

public interface IRecipeLayoutBuilder {
    IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y);

    IIngredientAcceptor<?> addInvisibleIngredients(RecipeIngredientRole role);
}
