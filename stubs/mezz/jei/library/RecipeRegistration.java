// Stand-in for JEI's runtime (library, not served here): keeps what the mod's plugins register so a run can read it.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;

/** Handed to IModPlugin.registerRecipes; keeps the recipes added per recipe type uid. */
public class RecipeRegistration implements IRecipeRegistration {
    private final Map<ResourceLocation, List<Object>> recipes = new LinkedHashMap<>();

    @Override
    public <T> void addRecipes(RecipeType<T> recipeType, List<T> list) {
        recipes.computeIfAbsent(recipeType.getUid(), k -> new ArrayList<>()).addAll(list);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getRecipes(RecipeType<T> recipeType) {
        return (List<T>) recipes.getOrDefault(recipeType.getUid(), new ArrayList<>());
    }

    public Map<ResourceLocation, List<Object>> getAllRecipes() {
        return recipes;
    }
}
