// Stand-in for JEI (library, not served here): written from the mod's calls.
package mezz.jei.api.recipe;

import mezz.jei.api.ingredients.ITypedIngredient;

public interface IFocus<V> {
    ITypedIngredient<V> getTypedValue();

    RecipeIngredientRole getRole();
}
