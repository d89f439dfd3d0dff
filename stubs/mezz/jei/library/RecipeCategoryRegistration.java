// Stand-in for JEI's runtime (library, not served here): keeps what the mod's plugins register so a run can read it.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mezz.jei.api.helpers.IJeiHelpers;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.registration.IRecipeCategoryRegistration;

/** Handed to IModPlugin.registerCategories; keeps the categories added, in order. */
public class RecipeCategoryRegistration implements IRecipeCategoryRegistration {
    private final IJeiHelpers jeiHelpers;
    private final List<IRecipeCategory<?>> categories = new ArrayList<>();

    public RecipeCategoryRegistration(IJeiHelpers jeiHelpers) {
        this.jeiHelpers = jeiHelpers;
    }

    @Override
    public void addRecipeCategories(IRecipeCategory<?>... recipeCategories) {
        categories.addAll(Arrays.asList(recipeCategories));
    }

    @Override
    public IJeiHelpers getJeiHelpers() {
        return jeiHelpers;
    }

    public List<IRecipeCategory<?>> getCategories() {
        return categories;
    }
}
