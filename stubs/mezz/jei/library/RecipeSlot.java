// Stand-in for JEI's runtime (library, not served here): keeps what the mod's plugins register so a run can read it.
package mezz.jei.library;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.recipe.RecipeIngredientRole;

import net.minecraft.world.item.ItemStack;

/** One slot a layout made: its role, position (-1 when invisible) and the stacks it cycles through. */
public class RecipeSlot implements IRecipeSlotBuilder {
    public final RecipeIngredientRole role;
    public final int x, y;
    public final boolean invisible;
    public final List<ItemStack> stacks = new ArrayList<>();

    public RecipeSlot(RecipeIngredientRole role, int x, int y, boolean invisible) {
        this.role = role;
        this.x = x;
        this.y = y;
        this.invisible = invisible;
    }

    @Override
    public IRecipeSlotBuilder addItemStack(ItemStack itemStack) {
        stacks.add(itemStack);
        return this;
    }

    @Override
    public IRecipeSlotBuilder addItemStacks(List<ItemStack> itemStacks) {
        stacks.addAll(itemStacks);
        return this;
    }
}
