/*
 * Gives JEI a Berserker Forge category and two fixed display recipes, each turning two inputs into
 * one output. JEI calls registerCategories before registerRecipes. registerRecipes builds each
 * recipe through createItems, which packs the input stacks into a list, and createRecipe, which
 * turns that list into a two-slot ingredient list and wraps it in a BerserkerForgeCraftingRecipe
 * with an id in the rise_of_the_pkg_islands namespace.
 */
package fentario.init.craft;

import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.core.NonNullList;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;

import fentario.init.FentaRioModItems;
import fentario.recipes.BerserkerForgeCraftingCategory;
import fentario.recipes.BerserkerForgeCraftingRecipe;

@JeiPlugin
public class BerserkerForgePlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        // The uid path jei_berserker_forge keeps this plugin apart from the Forge of Berk plugin,
        // which uses the same namespace.
        return new ResourceLocation("rise_of_the_pkg_islands", "jei_berserker_forge");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
                new BerserkerForgeCraftingCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        List<BerserkerForgeCraftingRecipe> recipes = new ArrayList<>();

        // Recipe 1: Steel Ingot
        recipes.add(createRecipe(
                "steel_ingot",
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 1),
                createItems(
                        new ItemStack(Items.f_42416_, 1),
                        new ItemStack(FentaRioModItems.COAL_DUST.get(), 1)
                ),
                "Steel Ingot"
        ));

        // Recipe 2: Steel Ingot + Lava Rocks = Hell of Steel Ingot
        recipes.add(createRecipe(
                "hell_of_steel_ingot",
                new ItemStack(FentaRioModItems.HELL_OF_STEEL_INGOT.get(), 1),
                createItems(
                        new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 1),
                        new ItemStack(FentaRioModItems.LAVA_ROCKS.get(), 1)
                ),
                "Hell of Steel Ingot"
        ));

        // Recipes are filed under BerserkerForgeCraftingCategory.RECIPE_TYPE, the type of the
        // category registered above.
        registration.addRecipes(
                BerserkerForgeCraftingCategory.RECIPE_TYPE,
                recipes
        );
    }

    /**
     * name becomes the recipe id path, so it must differ between recipes. setName is passed
     * through unchanged.
     */
    private BerserkerForgeCraftingRecipe createRecipe(String name, ItemStack output,
                                                      List<ItemStack> requiredItems,
                                                      String setName) {
        // There are only two slots, and the loop fills at most the first two. A third required
        // item reaches the recipe only through requiredItems, and a single required item leaves
        // slot 1 at Ingredient.f_43901_.
        NonNullList<Ingredient> ingredients = NonNullList.m_122780_(2, Ingredient.f_43901_);

        // Set first two ingredients (we only need 2 slots)
        for (int i = 0; i < Math.min(2, requiredItems.size()); i++) {
            ingredients.set(i, Ingredient.m_43929_(requiredItems.get(i).m_41720_()));
        }

        return new BerserkerForgeCraftingRecipe(
                new ResourceLocation("rise_of_the_pkg_islands", name),
                output,
                ingredients,
                requiredItems,
                setName
        );
    }

    /**
     * Copies the varargs into a new ArrayList, so the returned list is independent of the argument
     * array.
     */
    private List<ItemStack> createItems(ItemStack... items) {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack item : items) {
            list.add(item);
        }
        return list;
    }
}
