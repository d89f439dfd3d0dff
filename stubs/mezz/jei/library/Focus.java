// Stand-in for JEI's runtime (library, not served here): keeps what the mod's plugins register so a run can read it.
package mezz.jei.library;

import mezz.jei.api.ingredients.IIngredientType;
import mezz.jei.api.ingredients.ITypedIngredient;
import mezz.jei.api.recipe.IFocus;
import mezz.jei.api.recipe.RecipeIngredientRole;

/** A looked-up ingredient (e.g. the output a player asked JEI about) with its role. */
public class Focus<V> implements IFocus<V>, ITypedIngredient<V> {
    private final RecipeIngredientRole role;
    private final IIngredientType<V> type;
    private final V value;

    public Focus(RecipeIngredientRole role, IIngredientType<V> type, V value) {
        this.role = role;
        this.type = type;
        this.value = value;
    }

    @Override
    public ITypedIngredient<V> getTypedValue() {
        return this;
    }

    @Override
    public RecipeIngredientRole getRole() {
        return role;
    }

    @Override
    public IIngredientType<V> getType() {
        return type;
    }

    @Override
    public V getIngredient() {
        return value;
    }
}
