// Stand-in for JEI (library, not served here): written from the mod's calls.
package mezz.jei.api.registration;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;

public interface IRecipeCategoryRegistration {
    void addRecipeCategories(IRecipeCategory<?>... recipeCategories);

    IJeiHelpers getJeiHelpers();
}
