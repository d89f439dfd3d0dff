// Stand-in for JEI (library, not served here): written from the mod's calls.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT, OUTPUT
}
