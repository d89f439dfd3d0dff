// Stand-in for JEI (library, not served here): written from the mod's calls.
package mezz.jei.api.ingredients;

public interface ITypedIngredient<T> {
    IIngredientType<T> getType();

    T getIngredient();
}
