// Stand-in for JEI (library, not served here): written from the mod's calls.
package mezz.jei.api.recipe;

import java.util.stream.Stream;

import mezz.jei.api.ingredients.IIngredientType;

public interface IFocusGroup {
    <V> Stream<IFocus<V>> getFocuses(IIngredientType<V> ingredientType, RecipeIngredientRole role);
}
