// Stand-in for JEI (library, not served here): written from the mod's calls.
package mezz.jei.api.ingredients;

public interface IIngredientType<T> {
    Class<? extends T> getIngredientClass();
}
