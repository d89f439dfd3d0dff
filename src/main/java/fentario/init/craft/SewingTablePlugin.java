/*
 * Registers the sewing-table category with JEI and supplies its twelve hardcoded recipes.
 * registerCategories adds one SewingTableCraftingCategory built from JEI's GUI helper.
 * registerRecipes then builds each recipe through createRecipe and adds the whole list under that
 * category's RECIPE_TYPE. createRecipe derives up to three ingredient slots from the leading
 * stacks. It passes the full counted stack list, a display name and a render-type tag on to
 * SewingTableCraftingRecipe unchanged. Recipe ids become ResourceLocations under the same
 * namespace that FentaRioModCraftPlugins uses.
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
import fentario.recipes.SewingTableCraftingCategory;
import fentario.recipes.SewingTableCraftingRecipe;

/**
 * This plugin is registered separately from FentaRioModCraftPlugins, so its uid path
 * must stay different from "jei_craft_plugins".
 */
@JeiPlugin
public class SewingTablePlugin implements IModPlugin {
    @Override
    public ResourceLocation getPluginUid() {
        // The namespace here is also the one createRecipe puts in front of every recipe id.
        return new ResourceLocation("rise_of_the_pkg_islands", "jei_sewing_table");
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        // A single category is registered. Its RECIPE_TYPE is the type every recipe from
        // registerRecipes is added under.
        registration.addRecipeCategories(
                new SewingTableCraftingCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Recipes are handed to JEI in the order they are added to this list.
        List<SewingTableCraftingRecipe> recipes = new ArrayList<>();

        // This recipe has four stacks, so only f_42454_, f_42495_ and f_42401_ become ingredient
        // slots. The 8 of f_42398_ travels only in the items list. "satchel" is the only use of
        // that render type here.
        recipes.add(createRecipe(
                "berk_satchel",
            new ItemStack(FentaRioModItems.BERK_SATCHEL.get()),
            createItems(
                new ItemStack(Items.f_42454_, 20),
                new ItemStack(Items.f_42495_, 15),
                new ItemStack(Items.f_42401_, 10),
                new ItemStack(Items.f_42398_, 8)
            ),
            "Berk Satchel",
            "satchel"
        ));

        // Worked case for createRecipe: the slots get REFINEDNIGHTFURYHIDE, f_42454_ and f_42540_.
        // The fourth and fifth stacks, 10 of f_41938_ and 5 of f_42401_, appear only in the items
        // list.
        recipes.add(createRecipe(
            "toothless_backpack",
            new ItemStack(FentaRioModItems.TOOTHLESS_BACKPACK.get()),
            createItems(
                new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 10),
                new ItemStack(Items.f_42454_, 20),
                new ItemStack(Items.f_42540_, 15),
                new ItemStack(Items.f_41938_, 10),
                new ItemStack(Items.f_42401_, 5)
            ),
            "Toothless Backpack",
            "backpack"
        ));

        recipes.add(createRecipe(
            "light_fury_backpack",
            new ItemStack(FentaRioModItems.LIGHT_FURY_BACKPACK.get()),
            createItems(
                new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 10),
                new ItemStack(Items.f_42454_, 20),
                new ItemStack(Items.f_42401_, 15),
                new ItemStack(Items.f_42494_, 10),
                new ItemStack(Items.f_41870_, 5)
            ),
            "Light Fury Backpack",
            "backpack"
        ));

        // Both refined hides come first here, so they take two of the three slots and f_42454_
        // takes the third.
        recipes.add(createRecipe(
            "ruffrunner_backpack",
            new ItemStack(FentaRioModItems.RUFFRUNNER_BACKPACK.get()),
            createItems(
                new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 10),
                new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 10),
                new ItemStack(Items.f_42454_, 20),
                new ItemStack(Items.f_42401_, 15),
                new ItemStack(Items.f_42540_, 10)
            ),
            "Ruffrunner Backpack",
            "backpack"
        ));

        recipes.add(createRecipe(
            "dart_backpack",
            new ItemStack(FentaRioModItems.DART_BACKPACK.get()),
            createItems(
                new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 10),
                new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 10),
                new ItemStack(Items.f_41938_, 20),
                new ItemStack(Items.f_42401_, 15),
                new ItemStack(Items.f_42535_, 10)
            ),
            "Dart Backpack",
            "backpack"
        ));

        recipes.add(createRecipe(
            "pouncer_backpack",
            new ItemStack(FentaRioModItems.POUNCER_BACKPACK.get()),
            createItems(
                new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 10),
                new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 10),
                new ItemStack(Items.f_42496_, 20),
                new ItemStack(Items.f_41870_, 15),
                new ItemStack(Items.f_41938_, 10)
            ),
            "Pouncer Backpack",
            "backpack"
        ));

        // This hat has exactly three stacks, so every stack also fills an ingredient slot and
        // nothing is left over in the items list.
        recipes.add(createRecipe(
            "toothless_hat",
            new ItemStack(FentaRioModItems.THOOTHLESS_HAT.get()),
            createItems(
                new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 5),
                new ItemStack(Items.f_42454_, 10),
                new ItemStack(Items.f_42540_, 4)
            ),
            "Toothless Hat",
            "helmet"
        ));

        recipes.add(createRecipe(
            "lightfury_hat",
            new ItemStack(FentaRioModItems.LIGHTFURY_HAT.get()),
            createItems(
                new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 5),
                new ItemStack(Items.f_41870_, 10),
                new ItemStack(Items.f_42494_, 4)
            ),
            "Light Fury Hat",
            "helmet"
        ));

        // Four stacks: the two hides and f_42454_ fill the slots, while the 4 of f_41936_ appears
        // only in the items list.
        recipes.add(createRecipe(
            "ruffrunner_hat",
            new ItemStack(FentaRioModItems.RUFFRUNNER_HAT.get()),
            createItems(
                new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 2),
                new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 2),
                new ItemStack(Items.f_42454_, 10),
                new ItemStack(Items.f_41936_, 4)
            ),
            "Ruffrunner Hat",
            "helmet"
        ));

        recipes.add(createRecipe(
            "dart_hat",
            new ItemStack(FentaRioModItems.DART_HAT.get()),
            createItems(
                new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 2),
                new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 2),
                new ItemStack(Items.f_41938_, 10),
                new ItemStack(Items.f_41873_, 4)
            ),
            "Dart Hat",
            "helmet"
        ));

        recipes.add(createRecipe(
            "pouncer_hat",
            new ItemStack(FentaRioModItems.POUNCER_HAT.get()),
            createItems(
                new ItemStack(FentaRioModItems.REFINEDLIGHTFURYHIDE.get(), 2),
                new ItemStack(FentaRioModItems.REFINEDNIGHTFURYHIDE.get(), 2),
                new ItemStack(Items.f_41938_, 10),
                new ItemStack(Items.f_41875_, 4)
            ),
            "Pouncer Hat",
            "helmet"
        ));

        // The only recipe with render type "item". It has five stacks, so its two smallest
        // entries, f_41875_ and f_41996_, are carried only in the items list.
        recipes.add(createRecipe(
            "plushie",
            new ItemStack(FentaRioModItems.PLUSHIE.get()),
            createItems(
                new ItemStack(FentaRioModItems.BROWN_LEATHER.get(), 5),
                new ItemStack(FentaRioModItems.RED_LEATHER.get(), 3),
                new ItemStack(Items.f_41870_, 10),
                new ItemStack(Items.f_41875_, 2),
                new ItemStack(Items.f_41996_, 1)
            ),
            "Plushie",
            "item"
        ));

        // Every recipe above is registered in one call under the sewing-table type.
        registration.addRecipes(SewingTableCraftingCategory.RECIPE_TYPE, recipes);
    }

    /**
     * id becomes the path of a ResourceLocation in the mod namespace, so it must be a valid path.
     * ResourceLocation rejects characters such as uppercase letters or spaces by throwing. All ids
     * used here are lowercase with underscores.
     */
    private SewingTableCraftingRecipe createRecipe(String id, ItemStack output, List<ItemStack> items, String setName, String renderType) {
        // Only the first three required items are shown as ingredient slots
        NonNullList<Ingredient> ingredients = NonNullList.m_122780_(3, Ingredient.f_43901_);
        // Math.min keeps get(i) inside a list with fewer than three stacks. Any slot past
        // items.size() keeps the value given to m_122780_. Every recipe registered here has at
        // least three stacks, so all three slots are set.
        for (int i = 0; i < Math.min(3, items.size()); i++) {
            // Each slot is built from m_41720_ of the stack, while the stack itself, with its
            // count, stays in items.
            ingredients.set(i, Ingredient.m_43929_(items.get(i).m_41720_()));
        }

        // items is passed on as the same list object. Since createItems always builds a fresh
        // list, the recipe is the only holder of that list.
        return new SewingTableCraftingRecipe(
            new ResourceLocation("rise_of_the_pkg_islands", id),
            output,
            ingredients,
            items,
            setName,
            renderType
        );
    }

    /**
     * This helper works like the one in FentaRioModCraftPlugins. It returns a new
     * ArrayList in argument order holding the same stack objects, and the list is empty when
     * called with no arguments.
     */
    private List<ItemStack> createItems(ItemStack... items) {
        List<ItemStack> list = new ArrayList<>();
        for (ItemStack stack : items) {
            list.add(stack);
        }
        return list;
    }
}
