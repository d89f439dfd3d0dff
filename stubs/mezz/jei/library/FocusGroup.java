// Stand-in for JEI's runtime (library, not served here): keeps what the mod's plugins register so a run can read it.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;

/** The focuses a recipe is laid out for (empty when nothing was looked up). */
public class FocusGroup implements IFocusGroup {
    private final List<Focus<?>> focuses = new ArrayList<>();

    public FocusGroup(List<Focus<?>> focuses) {
        this.focuses.addAll(focuses);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <V> Stream<IFocus<V>> getFocuses(IIngredientType<V> ingredientType, RecipeIngredientRole role) {
        return focuses.stream().filter(f -> f.getType() == ingredientType && f.getRole() == role).map(f -> (IFocus<V>) f);
    }
}
