// Stand-in for JEI's runtime (library, not served here): keeps what the mod's plugins register so a run can read it.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IIngredientAcceptor;
import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.recipe.RecipeIngredientRole;

/** Handed to IRecipeCategory.setRecipe; keeps the slots the layout made, in order. */
public class RecipeLayoutBuilder implements IRecipeLayoutBuilder, IRecipeSlotsView {
    private final List<RecipeSlot> slots = new ArrayList<>();

    @Override
    public IRecipeSlotBuilder addSlot(RecipeIngredientRole role, int x, int y) {
        RecipeSlot slot = new RecipeSlot(role, x, y, false);
        slots.add(slot);
        return slot;
    }

    @Override
    public IIngredientAcceptor<?> addInvisibleIngredients(RecipeIngredientRole role) {
        RecipeSlot slot = new RecipeSlot(role, -1, -1, true);
        slots.add(slot);
        return slot;
    }

    public List<RecipeSlot> getSlots() {
        return slots;
    }
}
