// Stand-in for Forge 1.18.2 (the host, absent here): written from the mod's calls.
package net.minecraftforge.common.brewing;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Keeps the brewing recipes mods add. */
public class BrewingRecipeRegistry {
    private static final List<IBrewingRecipe> RECIPES = new ArrayList<>();

    public static boolean addRecipe(IBrewingRecipe recipe) {
        return RECIPES.add(recipe);
    }

    /** The recipes added so far (for the start/tests). */
    public static List<IBrewingRecipe> getRecipes() {
        return Collections.unmodifiableList(RECIPES);
    }
}
