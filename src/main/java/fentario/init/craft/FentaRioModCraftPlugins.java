/*
 * Registers two recipe categories with JEI and fills each with hardcoded recipes. JEI finds the
 * class through @JeiPlugin, calls registerCategories to add the yaknog-table and hiccup-desk
 * categories built from its GUI helper, then calls registerRecipes, which builds one list per
 * category and adds it under that category's RECIPE_TYPE. Every recipe pairs an Ingredient list
 * with a createItems list of counted stacks in the same order, plus a display name. Each
 * hiccup-desk recipe also passes true as a final flag. No state is kept between calls.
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
import fentario.recipes.HiccupDeskCraftingCategory;
import fentario.recipes.HiccupDeskCraftingRecipe;
import fentario.recipes.YaknogTableCraftingCategory;
import fentario.recipes.YaknogTableCraftingRecipe;

@JeiPlugin
public class FentaRioModCraftPlugins implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        // A new ResourceLocation is built on each call, and its namespace is the same one every
        // recipe id in this class uses.
        return new ResourceLocation("rise_of_the_pkg_islands", "jei_craft_plugins");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // Both categories get the same GUI helper from JEI. Recipes added later go under these
        // categories' RECIPE_TYPE constants, so a category added or removed here must be matched
        // in registerRecipes.
        registration.addRecipeCategories(
                new YaknogTableCraftingCategory(registration.getJeiHelpers().getGuiHelper()),
                new HiccupDeskCraftingCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // The two helpers share nothing and each registers its own list, so their order here does
        // not change the result.
        registerYaknogRecipes(registration);
        registerHiccupDeskRecipes(registration);
    }

    private void registerYaknogRecipes(IRecipeRegistration registration) {
        // Holds a single recipe for now. New yaknog-table recipes belong in this list before it is
        // handed to JEI below.
        List<YaknogTableCraftingRecipe> recipes = new ArrayList<>();

        // The four ingredients line up by position with the four stacks below, each of count 1.
        // The ingredients are built from items alone, so any amount the table should ask for has
        // to be set in the createItems list.
        recipes.add(new YaknogTableCraftingRecipe(
            new ResourceLocation("rise_of_the_pkg_islands", "yaknog"),
            new ItemStack(FentaRioModItems.YAKNOG.get()),
            NonNullList.m_122783_(Ingredient.f_43901_,
                Ingredient.m_43929_(Items.f_42455_),
                Ingredient.m_43929_(Items.f_41910_),
                Ingredient.m_43929_(Items.f_42521_),
                Ingredient.m_43929_(FentaRioModItems.CABBAGE.get())
            ),
            createItems(
                new ItemStack(Items.f_42455_, 1),
                new ItemStack(Items.f_41910_, 1),
                new ItemStack(Items.f_42521_, 1),
                new ItemStack(FentaRioModItems.CABBAGE.get(), 1)
            ),
            "Yaknog"
        ));

        registration.addRecipes(YaknogTableCraftingCategory.RECIPE_TYPE, recipes);
    }

    private void registerHiccupDeskRecipes(IRecipeRegistration registration) {
        List<HiccupDeskCraftingRecipe> recipes = new ArrayList<>();

        // Nine ingredients and nine stacks are written as pairs by position. Amounts appear only
        // in the stacks, for example 32 of f_42454_ first, 6 STEEL_INGOT second and 1 of f_42418_
        // last. When editing, change both lists together so that position i still names the same
        // item in each.
        recipes.add(new HiccupDeskCraftingRecipe(
            new ResourceLocation("rise_of_the_pkg_islands", "dragon_eye_ii"),
            new ItemStack(FentaRioModItems.DRAGON_EYE_II.get()),
            NonNullList.m_122783_(Ingredient.f_43901_,
                Ingredient.m_43929_(Items.f_42454_),
                Ingredient.m_43929_(FentaRioModItems.STEEL_INGOT.get()),
                Ingredient.m_43929_(Items.f_42415_),
                Ingredient.m_43929_(Items.f_42416_),
                Ingredient.m_43929_(Items.f_42417_),
                Ingredient.m_43929_(FentaRioModItems.RUBY.get()),
                Ingredient.m_43929_(Items.f_42534_),
                Ingredient.m_43929_(Items.f_42616_),
                Ingredient.m_43929_(Items.f_42418_)
            ),
            createItems(
                new ItemStack(Items.f_42454_, 32),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 6),
                new ItemStack(Items.f_42415_, 4),
                new ItemStack(Items.f_42416_, 12),
                new ItemStack(Items.f_42417_, 8),
                new ItemStack(FentaRioModItems.RUBY.get(), 4),
                new ItemStack(Items.f_42534_, 9),
                new ItemStack(Items.f_42616_, 3),
                new ItemStack(Items.f_42418_, 1)
            ),
            "Dragon Eye II",
            true
        ));

        // Two pairs: 8 STEEL_INGOT and 4 of f_42749_. The output stack is built without a count,
        // so it holds one item.
        recipes.add(new HiccupDeskCraftingRecipe(
            new ResourceLocation("rise_of_the_pkg_islands", "steel_key"),
            new ItemStack(FentaRioModItems.STEEL_KEY.get()),
            NonNullList.m_122783_(Ingredient.f_43901_,
                Ingredient.m_43929_(FentaRioModItems.STEEL_INGOT.get()),
                Ingredient.m_43929_(Items.f_42749_)
            ),
            createItems(
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 8),
                new ItemStack(Items.f_42749_, 4)
            ),
            "Steel Key",
            true
        ));

        recipes.add(new HiccupDeskCraftingRecipe(
            new ResourceLocation("rise_of_the_pkg_islands", "gold_key"),
            new ItemStack(FentaRioModItems.GOLD_KEY.get()),
            NonNullList.m_122783_(Ingredient.f_43901_,
                Ingredient.m_43929_(Items.f_42417_),
                Ingredient.m_43929_(Items.f_42587_)
            ),
            createItems(
                new ItemStack(Items.f_42417_, 8),
                new ItemStack(Items.f_42587_, 4)
            ),
            "Gold Key",
            true
        ));

        // Differs from the hiccup_spyglass recipe below only in its first item, GRAY_LEATHER
        // instead of BLACK_LEATHER. The counts 12, 4, 4 and 8 are identical in both recipes.
        recipes.add(new HiccupDeskCraftingRecipe(
            new ResourceLocation("rise_of_the_pkg_islands", "viking_spyglass"),
            new ItemStack(FentaRioModItems.VIKING_SPYGLASS.get()),
            NonNullList.m_122783_(Ingredient.f_43901_,
                Ingredient.m_43929_(FentaRioModItems.GRAY_LEATHER.get()),
                Ingredient.m_43929_(Items.f_151049_),
                Ingredient.m_43929_(FentaRioModItems.STEEL_INGOT.get()),
                Ingredient.m_43929_(Items.f_41904_)
            ),
            createItems(
                new ItemStack(FentaRioModItems.GRAY_LEATHER.get(), 12),
                new ItemStack(Items.f_151049_, 4),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 4),
                new ItemStack(Items.f_41904_, 8)
            ),
            "Viking Spyglass",
            true
        ));

        recipes.add(new HiccupDeskCraftingRecipe(
            new ResourceLocation("rise_of_the_pkg_islands", "hiccup_spyglass"),
            new ItemStack(FentaRioModItems.HICCUP_SPYGLASS.get()),
            NonNullList.m_122783_(Ingredient.f_43901_,
                Ingredient.m_43929_(FentaRioModItems.BLACK_LEATHER.get()),
                Ingredient.m_43929_(Items.f_151049_),
                Ingredient.m_43929_(FentaRioModItems.STEEL_INGOT.get()),
                Ingredient.m_43929_(Items.f_41904_)
            ),
            createItems(
                new ItemStack(FentaRioModItems.BLACK_LEATHER.get(), 12),
                new ItemStack(Items.f_151049_, 4),
                new ItemStack(FentaRioModItems.STEEL_INGOT.get(), 4),
                new ItemStack(Items.f_41904_, 8)
            ),
            "Hiccup Spyglass",
            true
        ));

        // Uses only vanilla items, three pairs with amounts 4, 8 and 6.
        recipes.add(new HiccupDeskCraftingRecipe(
            new ResourceLocation("rise_of_the_pkg_islands", "paint_brush"),
            new ItemStack(FentaRioModItems.PAINT_BRUSH.get()),
            NonNullList.m_122783_(Ingredient.f_43901_,
                Ingredient.m_43929_(Items.f_42398_),
                Ingredient.m_43929_(Items.f_42402_),
                Ingredient.m_43929_(Items.f_42401_)
            ),
            createItems(
                new ItemStack(Items.f_42398_, 4),
                new ItemStack(Items.f_42402_, 8),
                new ItemStack(Items.f_42401_, 6)
            ),
            "Paint Brush",
            true
        ));

        // All six hiccup-desk recipes are registered in one call, in the order they were added to
        // the list.
        registration.addRecipes(HiccupDeskCraftingCategory.RECIPE_TYPE, recipes);
    }

    /**
     * Copies the varargs into a fresh ArrayList in argument order, so each recipe gets its own
     * list instead of one backed by the array. The stacks themselves are added as-is, not copied.
     * Calling it with no arguments gives an empty list.
     */
    private List<ItemStack> createItems(ItemStack... items) {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack stack : items) {
            list.add(stack);
        }
        return list;
    }
}
