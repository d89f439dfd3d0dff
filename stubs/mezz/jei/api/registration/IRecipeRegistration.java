// Stand-in for JEI (library, not served here): written from the mod's calls.
package mezz.jei.api.registration;

import java.util.List;

import mezz.jei.api.recipe.RecipeType;

public interface IRecipeRegistration {
    <T> void addRecipes(RecipeType<T> recipeType, List<T> recipes);
}
